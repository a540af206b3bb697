/*
 * Holds nine static tables of CategoryModel entries, one per category, filled once by the static
 * initializer and only read afterwards. Each entry ties a request code to a request id, a size
 * string, a showType and optional country or two extra filter strings.
 * getCurrentAndNextRequestModel finds an entry by code and also returns the entry after it in list
 * order, so a caller can move through a list one entry at a time. getBannerRequestModel picks a
 * list's first entry by a short code, and isBannerRequest and isADRequest classify codes. All
 * lookups match on requestCode alone through CategoryModel.equals.
 */
package com.velbeno.alpha.ningxia.utils;

import com.nornezo.sdk.req.ResultCodeRanges;

import java.util.ArrayList;
import java.util.List;

public class CategoryTools {

    /**
     * List order, not code order, decides which entry counts as the next one.
     */
    private static final List<CategoryModel> operList = new ArrayList<>();
    private static final List<CategoryModel> seriesList = new ArrayList<>();
    private static final List<CategoryModel> movieList = new ArrayList<>();
    private static final List<CategoryModel> varietyList = new ArrayList<>();
    private static final List<CategoryModel> childrenList = new ArrayList<>();
    private static final List<CategoryModel> newsList = new ArrayList<>();
    private static final List<CategoryModel> gamesList = new ArrayList<>();
    private static final List<CategoryModel> sportList = new ArrayList<>();
    private static final List<CategoryModel> vrList = new ArrayList<>();

    static {
        //精选
        operList.clear();
        // Each list opens with an entry of showType -1; getBannerRequestModel returns these first
        // entries, and isBannerRequest accepts exactly their codes.
        operList.add(new CategoryModel(4, "1001621", "5", -1));//轮播图、热门推荐、2*4海报
        operList.add(new CategoryModel(5, "1001622", "2", 0));//广告图
        operList.add(new CategoryModel(6, "1001623", "4", 1));//最新热播-精选
        // Each entry with requestSize "1" in any list shares its showType with the entry after it,
        // here 2 with code 8.
        operList.add(new CategoryModel(7, "1001624", "1", 2));//广告图
        operList.add(new CategoryModel(8, "1001637", "4", 2));//今日必看
        operList.add(new CategoryModel(9, "1001625", "1", 3));//广告图
        operList.add(new CategoryModel(10, "1001626", "4", 3));//新剧热播-精选
        operList.add(new CategoryModel(11, "1001599", "4", 4));//悬疑烧脑剧
        operList.add(new CategoryModel(12, "1001627", "1", 5));//广告图
        operList.add(new CategoryModel(13, "1001628", "4", 5));//强强联剧-精选
        // requestId is not unique: code 403 in childrenList uses 1001552 too, so only requestCode
        // tells entries apart.
        operList.add(new CategoryModel(15, "1001552", "10", 6));//专题
        operList.add(new CategoryModel(16, "1001629", "1", 7));//广告图
        operList.add(new CategoryModel(17, "1001630", "4", 7));//战争剧--精选
        operList.add(new CategoryModel(18, "1001631", "4", 8));//冷门好剧
        operList.add(new CategoryModel(20, "1001632", "1", 9));//广告图
        operList.add(new CategoryModel(21, "1001633", "4", 9));//热血电视剧--精选
        operList.add(new CategoryModel(23, "1001634", "1", 10));//广告图
        operList.add(new CategoryModel(24, "1001613", "4", 10));//好莱坞巨制-精选
        operList.add(new CategoryModel(25, "1001635", "1", 11));//广告图
        operList.add(new CategoryModel(26, "1001611", "4", 11));//日韩综N-精选
        operList.add(new CategoryModel(27, "1001636", "1", 12));//广告图
        operList.add(new CategoryModel(28, "1001544", "4", 12));//ALLSTREET-精选

        //电视剧
        seriesList.clear();
        seriesList.add(new CategoryModel(101, "1001506", "2", -1));//轮播图、热门推荐
        seriesList.add(new CategoryModel(102, "1001507", "2", 0));//广告图
        seriesList.add(new CategoryModel(103, "1001508", "4", 1));//热播榜-剧
        seriesList.add(new CategoryModel(104, "1001498", "4", 2));//热门推荐-剧
        // The five-argument form sets country and leaves largeItem and secondItem empty.
        seriesList.add(new CategoryModel(105, "1001499", "6", 3,"内地"));//热门题材内地剧
        seriesList.add(new CategoryModel(106, "1001503", "6", 4));//玩家最爱-剧
        seriesList.add(new CategoryModel(107, "1002231", "6", 5));//港台剧
        seriesList.add(new CategoryModel(108, "1002229", "6", 6));//日韩剧
        seriesList.add(new CategoryModel(109, "1002230", "6", 7));//欧美剧
        seriesList.add(new CategoryModel(110, "1001504", "4", 8));//最新-剧

        //电影
        movieList.clear();
        movieList.add(new CategoryModel(201, "1001516", "5", -1));//轮播图、热门推荐、2*4海报
        movieList.add(new CategoryModel(202, "1001517", "2", 0));//广告图
        movieList.add(new CategoryModel(203, "1001518", "6", 1));//热门分类-动作
        movieList.add(new CategoryModel(204, "1001510", "4", 2));//热门推荐-影
        movieList.add(new CategoryModel(205, "1001511", "6", 3,"内地"));//内地片
        movieList.add(new CategoryModel(206, "1001522", "1", 4));//广告图
        // Has the same requestId as code 205 but a different country.
        movieList.add(new CategoryModel(207, "1001511", "6", 4,"欧美"));
        movieList.add(new CategoryModel(208, "1001521", "1", 5));//广告图
        movieList.add(new CategoryModel(209, "1001523", "4", 5));//今日必看
        movieList.add(new CategoryModel(211, "1002233", "4", 6));//冷门好剧
        movieList.add(new CategoryModel(212, "1001520", "1", 7));//广告图
        movieList.add(new CategoryModel(213, "1001524", "6", 7));//孩子必看热播动漫

        //综艺
        varietyList.clear();
        varietyList.add(new CategoryModel(301, "1001603", "5", -1));//轮播图
        varietyList.add(new CategoryModel(302, "1001604", "2", 0));//广告图
        varietyList.add(new CategoryModel(303, "1001605", "4", 1));// 最新热播-综
        varietyList.add(new CategoryModel(304, "1001599", "4", 2));//悬疑烧脑剧
        varietyList.add(new CategoryModel(305, "1001596", "6", 3));//热血电视剧
        varietyList.add(new CategoryModel(306, "1001598", "6", 4));//日韩综N
        varietyList.add(new CategoryModel(307, "1001597", "6", 5));//真人秀
        varietyList.add(new CategoryModel(308, "1001601", "4", 6));// 播报新闻
        varietyList.add(new CategoryModel(309, "1001607", "4", 7));//专题

        //动漫
        childrenList.clear();
        childrenList.add(new CategoryModel(401, "1001556", "5", -1));//轮播图
        childrenList.add(new CategoryModel(402, "1001557", "2", 0));//广告图
        childrenList.add(new CategoryModel(403, "1001552", "10", 1));//专题
        childrenList.add(new CategoryModel(404, "1001558", "4", 2));//最新热播
        childrenList.add(new CategoryModel(405, "1001560", "4", 3));//热门推荐
        childrenList.add(new CategoryModel(406, "1001559", "1", 4));
        // Three entries share 1001551 and differ by country and showType.
        childrenList.add(new CategoryModel(407, "1001551", "4", 4,"韩日"));//国家分类-韩日
        childrenList.add(new CategoryModel(408, "1001551", "6", 5,"内地"));//国家分类-内地
        childrenList.add(new CategoryModel(409, "1001551", "4", 6,"欧美"));//国家分类-欧美
        childrenList.add(new CategoryModel(410, "1001553", "6", 7));// 玩家最爱

        //新闻
        newsList.clear();
        newsList.add(new CategoryModel(501, "1001534", "5", -1));//轮播图
        newsList.add(new CategoryModel(502, "1001535", "2", 0));//广告图
        newsList.add(new CategoryModel(503, "1001527", "4", 1));//热点关注
        newsList.add(new CategoryModel(504, "1001526", "4", 2));//播客新闻
        newsList.add(new CategoryModel(505, "1001528", "4", 3));//天下人文
        newsList.add(new CategoryModel(506, "1001530", "4", 4));//人物访谈
        newsList.add(new CategoryModel(507, "1001529", "4", 5));//国内
        newsList.add(new CategoryModel(508, "1001531", "4", 6));//国际
        newsList.add(new CategoryModel(509, "1001532", "4", 7));//军事
        newsList.add(new CategoryModel(510, "1001536", "4", 8));//网络热点

        //游戏
        gamesList.clear();
        gamesList.add(new CategoryModel(601, "1001565", "5", -1));//轮播图
        gamesList.add(new CategoryModel(602, "1001566", "2", 0));//广告图
        gamesList.add(new CategoryModel(603, "1001563", "4", 1));// 最新上线
        // Codes need not follow list order: the entry after 603 is 605, and the one after 605 is
        // 604.
        gamesList.add(new CategoryModel(605, "1001562", "4", 2));//推荐游戏
        gamesList.add(new CategoryModel(604, "1001567", "4", 3));//优质应用
        gamesList.add(new CategoryModel(606, "1001568", "4", 4));//优质应用

        //体育
        sportList.clear();
        sportList.add(new CategoryModel(701, "1001547", "5", -1));//轮播图
        sportList.add(new CategoryModel(702, "1001548", "2", 0));//广告图
        // The entry after 702 is 706, since list position decides.
        sportList.add(new CategoryModel(706, "1001543", "4", 1));//最新热播
        sportList.add(new CategoryModel(703, "1001544", "4", 2));//ALL STREET
        sportList.add(new CategoryModel(704, "1001545", "4", 3));//时尚运动
        sportList.add(new CategoryModel(705, "1001549", "4", 4));//国际体育

        //VR
        vrList.clear();
        vrList.add(new CategoryModel(901, "1002238", "5", -1));//轮播图
        // The six-argument form sets largeItem and a comma-separated secondItem and leaves country
        // empty.
        vrList.add(new CategoryModel(902, "1002239", "4", 0,"栏目","时尚,人物,明星,舞蹈,选秀,音乐,MV欣赏"));//美女视频
        vrList.add(new CategoryModel(903, "1002239", "1", 1));//广告图
        vrList.add(new CategoryModel(904, "1002239", "4", 1,"栏目","惊悚,恐怖,冒险,游戏"));
        vrList.add(new CategoryModel(905, "1002240", "1", 2));//广告图
        vrList.add(new CategoryModel(906, "1002236", "4", 2));//3D影院
        vrList.add(new CategoryModel(907, "1002235", "4", 3,"栏目","旅游,探索,自然,人文"));//全景探索

    }

    /**
     * True for the code of each list's first entry, the same entries getBannerRequestModel
     * returns.
     */
    public static boolean isBannerRequest(int type) {
        return type == 4
                || type == 101
                || type == 201
                || type == 301
                || type == 401
                || type == 501
                || type == 601
                || type == 701
                || type == 901;
    }

    /**
     * Matches every entry whose requestSize is "1" in operList, movieList and childrenList.
     */
    public static boolean isADRequest(int type) {
        return type == 7
                || type == 9
                || type == 12
                || type == 16
                || type == 20
                || type == 23
                || type == 25
                || type == 27
                || type == 206
                || type == 208
                || type == 212
                || type == 406;
    }

    /**
     * Slot 0 gets the entry for requestCode and slot 1 the entry after it in the same list, or
     * null after the last entry. The first ResultCodeRanges check that accepts the code picks the
     * list; if none does, both slots stay null. Example: 205 gives movie entries 205 and 206,
     * while 213, the last movie entry, gives 213 and null.
     */
    public static CategoryModel[] getCurrentAndNextRequestModel(int requestCode) {
        CategoryModel[] models = new CategoryModel[2];
        if (ResultCodeRanges.isRange4To30(requestCode)) {
            models[0] = getCurrentRequestModel(operList, requestCode);
            models[1] = getNextRequestModel(operList, requestCode);
        } else if (ResultCodeRanges.isRange101To110(requestCode)) {
            models[0] = getCurrentRequestModel(seriesList, requestCode);
            models[1] = getNextRequestModel(seriesList, requestCode);
        } else if (ResultCodeRanges.isRange201To213(requestCode)) {
            models[0] = getCurrentRequestModel(movieList, requestCode);
            models[1] = getNextRequestModel(movieList, requestCode);
        } else if (ResultCodeRanges.isRange301To310(requestCode)) {
            models[0] = getCurrentRequestModel(varietyList, requestCode);
            models[1] = getNextRequestModel(varietyList, requestCode);
        } else if (ResultCodeRanges.isRange401To410(requestCode)) {
            models[0] = getCurrentRequestModel(childrenList, requestCode);
            models[1] = getNextRequestModel(childrenList, requestCode);
        } else if (ResultCodeRanges.isRange501To510(requestCode)) {
            models[0] = getCurrentRequestModel(newsList, requestCode);
            models[1] = getNextRequestModel(newsList, requestCode);
        } else if (ResultCodeRanges.isRange601To609(requestCode)) {
            models[0] = getCurrentRequestModel(gamesList, requestCode);
            models[1] = getNextRequestModel(gamesList, requestCode);
        } else if (ResultCodeRanges.isRange701To707(requestCode)) {
            models[0] = getCurrentRequestModel(sportList, requestCode);
            models[1] = getNextRequestModel(sportList, requestCode);
        } else if (ResultCodeRanges.isRange901To907(requestCode)) {
            models[0] = getCurrentRequestModel(vrList, requestCode);
            models[1] = getNextRequestModel(vrList, requestCode);
        }
        return models;
    }

    /**
     * A probe with only requestCode set finds the entry because equals compares that field alone;
     * the last entry has no successor and yields null.
     */
    private static CategoryModel getNextRequestModel(List<CategoryModel> list, int requestCode) {
        int index = list.indexOf(new CategoryModel(requestCode));
        return index == list.size() - 1 ? null : list.get(index + 1);
    }

    /**
     * indexOf returns -1 when no entry has the code, which gives null.
     */
    private static CategoryModel getCurrentRequestModel(List<CategoryModel> list, int requestCode) {
        int index = list.indexOf(new CategoryModel(requestCode));
        return index > -1 ? list.get(index) : null;
    }

    /**
     * Maps each of nine short codes to the first entry of its list. Any other value, null
     * included, falls through to null, because each test calls equals on the literal.
     */
    public static CategoryModel getBannerRequestModel(String fatherCode) {
        return "jx".equals(fatherCode) ? operList.get(0) :
                "dsj".equals(fatherCode) ? seriesList.get(0) :
                        "dy".equals(fatherCode) ? movieList.get(0) :
                                "zy".equals(fatherCode) ? varietyList.get(0) :
                                        "dm".equals(fatherCode) ? childrenList.get(0) :
                                                "xw".equals(fatherCode) ? newsList.get(0) :
                                                        "yx".equals(fatherCode) ? gamesList.get(0) :
                                                                "ty".equals(fatherCode) ? sportList.get(0) :
                                                                        "vr".equals(fatherCode) ? vrList.get(0) :
                                                                                null;//default
    }

    /**
     * One row of a category table; only requestCode takes part in equality, and the other fields
     * are data for callers.
     */
    public static class CategoryModel {
        public int requestCode;
        public String requestId;
        public String requestSize;
        public int showType;
        /**
         * These three default to empty strings; no constructor sets all of them, so any left unset
         * stay empty.
         */
        public String largeItem = "";
        public String secondItem = "";
        public String country = "";

        CategoryModel(int requestCode, String requestId, String requestSize, int showType, String largeItem,String secondItem) {
            this.requestCode = requestCode;
            this.requestId = requestId;
            this.requestSize = requestSize;
            this.showType = showType;
            this.largeItem = largeItem;
            this.secondItem = secondItem;
        }

        CategoryModel(int requestCode, String requestId, String requestSize, int showType,String country) {
            this.requestCode = requestCode;
            this.requestId = requestId;
            this.requestSize = requestSize;
            this.showType = showType;
            this.country = country;
        }

        public CategoryModel(int requestCode, String requestId, String requestSize, int showType) {
            this.requestCode = requestCode;
            this.requestId = requestId;
            this.requestSize = requestSize;
            this.showType = showType;
        }

        /**
         * Used here only as a lookup probe; the other fields keep their defaults.
         */
        public CategoryModel(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public boolean equals(Object obj) {
            // Comparing requestCode alone is what lets indexOf find an entry from a probe.
            return obj != null && obj instanceof CategoryModel && ((CategoryModel) obj).requestCode == this.requestCode;
        }
    }
}
