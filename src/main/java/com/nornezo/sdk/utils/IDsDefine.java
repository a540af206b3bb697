/*
 * Maps named launcher sections to fixed numeric id strings and offers static checks that report
 * which group a given id belongs to. Each check compares the id it gets with a fixed set of
 * constants using String.equals on the constant, so a null or unknown id fails every test and
 * yields false or 0. Many constants share one value, for example LAUNCHER_ROOT and
 * LAUNCHER_CATEGORY. A check therefore matches every name that carries a listed value, not only
 * the name it spells out. The fields and methods are all static and hold no mutable state, so
 * calls can come in any order.
 */
package com.nornezo.sdk.utils;

/**
 * Every field is a public static final String initialised with a literal, so Java inlines these
 * values into the classes that read them; after changing a value, those callers must be recompiled
 * as well.
 */
public class IDsDefine {

    //根目录ID
    public static final String LAUNCHER_ROOT = "1001496";
    //背景图片
    public static final String LAUNCHER_IMAGE = "1001639";

    /*****************************主Banner*******************************/
    //主页轮播Banner
    public static final String LAUNCHER_BEAUTY = "1001613";
    /**
     * Has its own value, 1001634. LAUNCHER_BEAUTY above holds the same string as
     * LAUNCHER_CATEGORY_BEAUTY, so those two match the same ids.
     */
    public static final String LAUNCHER_BEAUTY_AVD = "1001634";

    /*****************************主目录*******************************/
    public static final String LAUNCHER_CATEGORY = "1001496";
    //系统定制
    public static final String LAUNCHER_CATEGORY_BEAUTY = "1001613";
    //4K频道
    public static final String LAUNCHER_CATEGORY_4K = "1001617";
    //音乐
    public static final String LAUNCHER_CATEGORY_MUSIC = "1001580";
    //剧集
    public static final String LAUNCHER_CATEGORY_SERIES = "1001497";
    //直播
    public static final String LAUNCHER_CATEGORY_LIVE = "1001589";
    //新闻
    public static final String LAUNCHER_CATEGORY_NEW = "1001525";
    //纪录片
    public static final String LAUNCHER_CATEGORY_DOCUMENTARY = "1001538";
    //综艺
    public static final String LAUNCHER_CATEGORY_VARIETY = "1001595";
    //原创首映
    public static final String LAUNCHER_CATEGORY_ORIGINAL = "1001609";
    //教育
    public static final String LAUNCHER_CATEGORY_EDUCATION = "1001569";
    //体育
    public static final String LAUNCHER_CATEGORY_SPORT = "1001542";
    //动漫
    public static final String LAUNCHER_CATEGORY_MOVE = "1001509";
    //VR
    public static final String LAUNCHER_CATEGORY_VR = "1002234";
    //娱乐
    public static final String LAUNCHER_CATEGORY_AMUSE = "1001575";
    //恶搞
    public static final String LAUNCHER_CATEGORY_SPOOF = "1001611";
    // 少儿
    public static final String LAUNCHER_CATEGORY_CHILDREN = "1001550";
    //游戏
    public static final String LAUNCHER_CATEGORY_GAME = "1001561";
    //时尚
    public static final String LAUNCHER_CATEGORY_FASHION = "1001583";


    /*****************************运营位*******************************/
    //运营位
    public static final String LAUNCHER_OPER_BANNER = "1001621";
    //体育中心
    public static final String LAUNCHER_OPER_SPOOT = "1001544";
    /**
     * Has a value of its own, 1001636. LAUNCHER_OPER_SPOOT holds the same string as
     * LAUNCHER_SPORT_CENTER, so isSportMore returns true for that constant but false for this one.
     */
    public static final String LAUNCHER_OPER_SPOOT_AVD = "1001636";
    //恶搞
    public static final String LAUNCHER_OPER_SPOOF = "1001611";
    /**
     * 1001635 differs from LAUNCHER_OPER_SPOOF, which shares 1001611 with LAUNCHER_CATEGORY_SPOOF.
     */
    public static final String LAUNCHER_OPER_SPOOF_AVD = "1001635";
    //热播
    public static final String LAUNCHER_OPER_HOT = "1001623";
    //综艺
    public static final String LAUNCHER_OPER_VARIETY = "1001626";
    /**
     * 1001625 is one below LAUNCHER_OPER_VARIETY (1001626); none of the check methods test either
     * value.
     */
    public static final String LAUNCHER_OPER_VARIETY_AVD = "1001625";
    //直播
    public static final String LAUNCHER_OPER_LIVE = "1001622";
    //少儿
    public static final String LAUNCHER_OPER_CHILDREN = "1001630";
    /**
     * 1001629 is distinct from LAUNCHER_OPER_CHILDREN (1001630), so isChildrenMore returns false
     * for both.
     */
    public static final String LAUNCHER_OPER_CHILDREN_AVD = "1001629";
    /**
     * Holds the same string as LAUNCHER_CHILDREN_CATEGORY, so isChildrenMore("1001552") returns
     * true whichever of the two names the caller used.
     */
    public static final String LAUNCHER_OPER_CHILDREN_CATE = "1001552";
    //线上票务
    public static final String LAUNCHER_OPER_NET = "1001599";
    //美食
    public static final String LAUNCHER_OPER_TASTE = "1001631";
    //纪录片
    public static final String LAUNCHER_OPER_DOCUMENTARY = "1001633";
    /**
     * 1001632 is one below LAUNCHER_OPER_DOCUMENTARY (1001633); the two never compare equal.
     */
    public static final String LAUNCHER_OPER_DOCUMENTARY_AVD = "1001632";
    //动漫
    public static final String LAUNCHER_OPER_MOVE = "1001628";
    /**
     * 1001627 is one below LAUNCHER_OPER_MOVE (1001628) and is not among the movie ids that
     * checkMovieMore tests.
     */
    public static final String LAUNCHER_OPER_MOVE_AVD = "1001627";
    //剧集
    public static final String LAUNCHER_OPER_SERIES_AVD = "1001624";
    /**
     * Unlike the other pairs, here the _AVD name above holds the lower number (1001624) and this
     * plain name the higher one (1001637).
     */
    public static final String LAUNCHER_OPER_SERIES = "1001637";

    /*****************************剧集*******************************/
    //剧集的Banner图
    public static final String LAUNCHER_SERIES_BANNER = "1001506";
    //未孵化
    public static final String LAUNCHER_SERIES_HATCHED = "1001504";
    //直播
    public static final String LAUNCHER_SERIES_LIVE = "1001507";
    //宽卫网
    public static final String LAUNCHER_SERIES_NET = "1001503";
    //名发
    public static final String LAUNCHER_SERIES_SYN = "1001508";

    /*****************************剧集筛选*******************************/
    //剧集筛选
    public static final String LAUNCHER_FILTER_SERIES = "1001499";
    /**
     * Same value as LAUNCHER_FILTER_SERIES, so equality checks cannot tell these two names apart.
     */
    public static final String LAUNCHER_SERIES_INTERIOR = "1001499";
    //预告片
    public static final String LAUNCHER_SERIES_TRAILERS = "1001498";
    //美剧
    public static final String LAUNCHER_SERIES_AMERICAN = "1002229";
    //韩剧
    public static final String LAUNCHER_SERIES_KOREAN = "1002230";
    //TVB
    public static final String LAUNCHER_SERIES_TVB = "1002231";

    /*****************************影视*******************************/

    //影视轮播
    public static final String LAUNCHER_MOVE_BANNER = "1001516";
    //入门部落
    public static final String LAUNCHER_MOVE_FLOWER = "1001510";
    //花影
    public static final String LAUNCHER_MOVE_HUAYI = "1002233";
    //直播
    public static final String LAUNCHER_MOVE_LIVE = "1001517";
    //焦点访谈
    public static final String LAUNCHER_MOVE_FOCUS = "1001518";

    /*****************************影视筛选*******************************/
    //影视返回
    public static final String LAUNCHER_FILTER_MOVE = "1001511";
    //系统电影
    public static final String LAUNCHER_MOVE_CHINA = "1001511";
    /**
     * Shares 1001511 with LAUNCHER_MOVE_CHINA and LAUNCHER_FILTER_MOVE, so checkMovieMore returns
     * 2 for it as well.
     */
    public static final String LAUNCHER_MOVE_AMERICA = "1001511";
    /**
     * Only checkMovieMore reads this value, as a match for its second argument; passed as the
     * first argument, 1001522 yields 0.
     */
    public static final String LAUNCHER_MOVE_AMERICA_ADV = "1001522";
    /**
     * checkMovieMore("1001523", anything) returns 1.
     */
    public static final String LAUNCHER_MOVE_GUIDE = "1001523";
    /**
     * As the first argument of checkMovieMore, 1001521 falls through to 0.
     */
    public static final String LAUNCHER_MOVE_GUIDE_ADV = "1001521";
    /**
     * checkMovieMore returns 1 for this id.
     */
    public static final String LAUNCHER_MOVE_BIG = "1001524";
    /**
     * As the first argument of checkMovieMore, 1001520 yields 0.
     */
    public static final String LAUNCHER_MOVE_BIG_ADV = "1001520";

    /*****************************新闻*******************************/
    public static final String LAUNCHER_NEW_CATEGORY = "1001526";
    //直播
    public static final String LAUNCHER_NEW_LIVE = "1001535";
    //孵化
    public static final String LAUNCHER_NEW_HATCH = "1001536";
    //新闻banner
    public static final String LAUNCHER_NEW_BANNER = "1001534";
    //新闻分类
    //口播新闻
    public static final String LAUNCHER_NEW_SPEAK = "1001527";
    //国内新闻
    public static final String LAUNCHER_NEW_INTERNAL = "1001528";
    //国际新闻
    public static final String LAUNCHER_NEW_INTERNATIONAL = "1001530";
    //社会新闻
    public static final String LAUNCHER_NEW_SOCIETY = "1001529";
    //军事新闻
    public static final String LAUNCHER_NEW_PARAMILITARY = "1001532";
    //财经新闻
    public static final String LAUNCHER_NEW_ECONOMICS = "1001531";
    /*****************************直播*******************************/
    //头部banner
    public static final String LAUNCHER_LIVE_BANNER = "1001594";
    //卫视频道
    public static final String LAUNCHER_LIVE_HDTV = "1001591";
    //地方频道
    public static final String LAUNCHER_LIVE_BASE = "1001590";
    //运营频道
    public static final String LAUNCHER_LIVE_OPER = "1001593";

    /*****************************票务*******************************/
    public static final String LAUNCHER_SHOP_BANNER = "1001588";
    /**
     * isFashion returns true for this value, 1001584.
     */
    public static final String LAUNCHER_SHOP_1 = "1001584";
    /**
     * isFashion returns true for 1001585.
     */
    public static final String LAUNCHER_SHOP_2 = "1001585";
    /**
     * isFashion returns true for 1001586.
     */
    public static final String LAUNCHER_SHOP_3 = "1001586";

    /*****************************音乐*******************************/
    public static final String LAUNCHER_MUSIC_CONCERT = "1001582";

    /*****************************综艺*******************************/
    public static final String LAUNCHER_VARIETY_NET = "1001599";
//流行人物
    public static final String LAUNCHER_VARIETY_PEOPLE = "1001596";
    /**
     * isVarietyMore returns true for 1001598.
     */
    public static final String LAUNCHER_VARIETY_SHOW = "1001598";
    //喜剧
    public static final String LAUNCHER_VARIETY_COMEDY = "1001597";
    //生活频道
    public static final String LAUNCHER_VARIETY_LIFE = "1001600";
    //伴读
    public static final String LAUNCHER_VARIETY_ACCOMP = "1001601";
    //广播直播
    public static final String LAUNCHER_VARIETY_LIVE = "1001604";
    //综艺热播
    public static final String LAUNCHER_VARIETY_HOT = "1001605";
    /**
     * isVarietyMore leaves out 1001603 and returns false for it.
     */
    public static final String LAUNCHER_VARIETY_BANNER = "1001603";
    /**
     * isVarietyMore returns false for 1001607.
     */
    public static final String LAUNCHER_VARIETY_HATCH = "1001607";

    /*****************************少儿*******************************/
    public static final String LAUNCHER_CHILDREN_CATEGORY = "1001552";
    //动漫剧场
    public static final String LAUNCHER_CHILDREN_MOVE = "1001553";
    //中国少儿频道
    public static final String LAUNCHER_CHILDREN_CHINA = "1001551";
    //美国少儿频道
    public static final String LAUNCHER_CHILDREN_AMERICA = "1001551";
    //日本少儿频道
    public static final String LAUNCHER_CHILDREN_JAPAN = "1001551";

    /**
     * Differs from LAUNCHER_CHILDREN_JAPAN (1001551), so isChildrenMore returns false for 1001559.
     */
    public static final String LAUNCHER_CHILDREN_JAPAN_ADV = "1001559";
    /**
     * isChildrenMore returns true for 1001558.
     */
    public static final String LAUNCHER_CHILDREN_SERIAL = "1001558";
    /**
     * isChildrenMore returns false for 1001556.
     */
    public static final String LAUNCHER_CHILDREN_BANNER = "1001556";
    /**
     * isChildrenMore returns false for 1001557.
     */
    public static final String LAUNCHER_CHILDREN_LIVE = "1001557";
    /**
     * isChildrenMore returns true for 1001560.
     */
    public static final String LAUNCHER_CHILDREN_SNQE = "1001560";
    /****************************体育****************************/
    //体育分类
    public static final String LAUNCHER_SPORT_CATE = "1001543";
    //体育总中心
    public static final String LAUNCHER_SPORT_CENTER = "1001544";
    //攻略
    public static final String LAUNCHER_SPORT_STRATEGY = "1001549";
    //直播
    public static final String LAUNCHER_SPORT_LIVE = "1001548";
    //Banner图
    public static final String LAUNCHER_SPORT_BANNER = "1001547";
    //媒体转播权
    public static final String LAUNCHER_SPORT_BROCADDE = "1001545";


    /****************************纪录片****************************/
    //纪录片
    public static final String LAUNCHER_DOCUMENTARY_DOCUMENTARY = "1001539";
    public static final String LAUNCHER_DOCUMENTARY_SEARCH = "1001541";

    /****************************游戏****************************/
    //游戏分类
    public static final String LAUNCHER_GAME_LIVE = "1001566";
    //主播
    public static final String LAUNCHER_GAME_ANCHOR = "1001563";
    //热玩
    public static final String LAUNCHER_GAME_HOT = "1001567";
    //老游戏
    public static final String LAUNCHER_GAME_RECOM = "1001562";
    /**
     * isGamesMore returns true for 1001568.
     */
    public static final String LAUNCHER_GAME_FOCUS = "1001568";
    /**
     * isGamesMore returns false for 1001565.
     */
    public static final String LAUNCHER_GAME_BANNER = "1001565";

    /****************************教育****************************/
    //教育分类
    //小学中学
    public static final String LAUNCHER_EDUCATION_SCHOOL = "1001570";
    //儿童教育
    public static final String LAUNCHER_EDUCATION_CHILD = "1001573";
    //职业培训
    public static final String LAUNCHER_EDUCATION_JOB = "1001572";
    //保健频道
    public static final String LAUNCHER_EDUCATION_HEALTH = "1001571";
    //公开课
    public static final String LAUNCHER_EDUCATION_CLASS = "1001574";

    /**************************VR***********************************/
    public static final String LAUNCHER_VR_BANNER = "1002238";
    /**
     * Both isVR and isVRMore return true for 1002236.
     */
    public static final String LAUNCHER_VR_3D = "1002236";
    /**
     * Both isVR and isVRMore return true for 1002239.
     */
    public static final String LAUNCHER_VR_GAME = "1002239";
    /**
     * Both isVR and isVRMore return true for 1002235.
     */
    public static final String LAUNCHER_VR_BEAUTIFUL = "1002235";

    /**
     * Holds the same string as LAUNCHER_VR_GAME, so comparing against either name matches the same
     * id.
     */
    public static final String LAUNCHER_VR_GAME_ADV = "1002239";
    /**
     * 1002240 is the only _ADV value here that no other VR constant shares; isVR returns true for
     * it and isVRMore returns false.
     */
    public static final String LAUNCHER_VR_3D_ADV = "1002240";
    /**
     * Also 1002239, so isVRMore returns true for this id even though it does not list this name.
     */
    public static final String LAUNCHER_VR_GODDESS = "1002239";


    /**
     * Returns true if the id equals one of the seven VR constants. They hold only five distinct
     * strings, 1002235 to 1002240 except 1002237, so "1002237" and null both give false.
     */
    public static boolean isVR(String id) {
        return LAUNCHER_VR_BANNER.equals(id) ||
                LAUNCHER_VR_GAME.equals(id) ||
                LAUNCHER_VR_GAME_ADV.equals(id) ||
                LAUNCHER_VR_GODDESS.equals(id) ||
                LAUNCHER_VR_3D_ADV.equals(id) ||
                LAUNCHER_VR_3D.equals(id) ||
                LAUNCHER_VR_BEAUTIFUL.equals(id);
    }

    /**
     * Narrower than isVR: of the five VR values it accepts three (1002235, 1002236, 1002239). The
     * banner value 1002238 and 1002240 make isVR true but this method false.
     */
    public static boolean isVRMore(String id) {
        return LAUNCHER_VR_GAME.equals(id) ||
                LAUNCHER_VR_GAME_ADV.equals(id) ||
                LAUNCHER_VR_3D.equals(id) ||
                LAUNCHER_VR_BEAUTIFUL.equals(id);
    }

    /**
     * Sorts a movie id into 1, 2 or 0. The first group of four ids yields 1, and 1001511, which
     * the CHINA, AMERICA and FILTER_MOVE names share, yields 2. Any other id, null included,
     * yields 0.
     */
    public static int checkMovieMore(String id, String id_adver) {
        if (LAUNCHER_MOVE_FLOWER.equals(id) ||
                LAUNCHER_MOVE_GUIDE.equals(id) ||
                LAUNCHER_MOVE_HUAYI.equals(id) ||
                LAUNCHER_MOVE_BIG.equals(id)) {
            // The first test wins: checkMovieMore("1001510", null) returns 1 before id_adver is
            // looked at.
            return 1;
        } else if ((LAUNCHER_MOVE_CHINA.equals(id) &&
                LAUNCHER_MOVE_AMERICA_ADV.equals(id_adver)) || LAUNCHER_MOVE_CHINA.equals(id)) {
            // The right-hand CHINA test alone already covers the left-hand AND, so the outcome
            // depends on id only: ("1001511", "1001522") and ("1001511", null) both give 2.
            return 2;
        } else {
            // Also reached when id is null, because String.equals returns false for a null
            // argument.
            return 0;
        }
    }

    /**
     * Accepts six of the variety ids, 1001596 to 1001599 plus 1001601 and 1001605.
     * LAUNCHER_VARIETY_NET equals LAUNCHER_OPER_NET, so that value passes too.
     */
    public static boolean isVarietyMore(String id) {
        return LAUNCHER_VARIETY_HOT.equals(id) ||
                LAUNCHER_VARIETY_NET.equals(id) ||
                LAUNCHER_VARIETY_PEOPLE.equals(id) ||
                LAUNCHER_VARIETY_SHOW.equals(id) ||
                LAUNCHER_VARIETY_COMEDY.equals(id) ||
                LAUNCHER_VARIETY_ACCOMP.equals(id);
    }

    /**
     * Seven names but only five distinct values, because the CHINA, AMERICA and JAPAN names all
     * hold 1001551. The banner and live ids and JAPAN_ADV give false.
     */
    public static boolean isChildrenMore(String id) {
        return LAUNCHER_CHILDREN_CATEGORY.equals(id) ||
                LAUNCHER_CHILDREN_SERIAL.equals(id) ||
                LAUNCHER_CHILDREN_SNQE.equals(id) ||
                LAUNCHER_CHILDREN_CHINA.equals(id) ||
                LAUNCHER_CHILDREN_AMERICA.equals(id) ||
                LAUNCHER_CHILDREN_JAPAN.equals(id) ||
                LAUNCHER_CHILDREN_MOVE.equals(id);
    }

    /**
     * The seven listed values are exactly 1001526 to 1001532, so any id in that run gives true.
     * The live, hatch and banner ids (1001534 to 1001536) give false.
     */
    public static boolean isNewsMore(String id) {
        return LAUNCHER_NEW_SPEAK.equals(id) ||
                LAUNCHER_NEW_CATEGORY.equals(id) ||
                LAUNCHER_NEW_INTERNAL.equals(id) ||
                LAUNCHER_NEW_INTERNATIONAL.equals(id) ||
                LAUNCHER_NEW_SOCIETY.equals(id) ||
                LAUNCHER_NEW_ECONOMICS.equals(id) ||
                LAUNCHER_NEW_PARAMILITARY.equals(id);
    }

    /**
     * Accepts 1001562, 1001563, 1001567 and 1001568 and rejects LAUNCHER_GAME_LIVE (1001566) and
     * LAUNCHER_GAME_BANNER (1001565).
     */
    public static boolean isGamesMore(String id) {
        return LAUNCHER_GAME_ANCHOR.equals(id) ||
                LAUNCHER_GAME_HOT.equals(id) ||
                LAUNCHER_GAME_RECOM.equals(id)
                ||
                LAUNCHER_GAME_FOCUS.equals(id);
    }

    /**
     * The accepted values are the run 1001543 to 1001545; strategy, live and banner (1001547 to
     * 1001549) give false. LAUNCHER_SPORT_CENTER equals LAUNCHER_OPER_SPOOT, so that id passes
     * too.
     */
    public static boolean isSportMore(String id) {
        return LAUNCHER_SPORT_CATE.equals(id) ||
                LAUNCHER_SPORT_CENTER.equals(id) ||
                LAUNCHER_SPORT_BROCADDE.equals(id);
    }

    /**
     * Tests the four LAUNCHER_SHOP values, 1001584 to 1001586 and 1001588.
     * LAUNCHER_CATEGORY_FASHION (1001583) is not among them and gives false.
     */
    public static boolean isFashion(String id) {
        return LAUNCHER_SHOP_BANNER.equals(id) ||
                LAUNCHER_SHOP_1.equals(id) ||
                LAUNCHER_SHOP_2.equals(id) ||
                LAUNCHER_SHOP_3.equals(id);
    }
}
