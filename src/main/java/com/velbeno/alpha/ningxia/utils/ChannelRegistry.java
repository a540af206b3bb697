/*
 * Holds thirteen fixed, statically filled lists of ChannelItem entries, each reached through a
 * short string code such as "jx" or through a numeric id. Each list starts with a top entry whose
 * sortIndex is -1, and getSubItems and isComplete skip that entry by taking subList(1, size).
 * findAdjacent picks one list by a chain of id range checks and returns an entry together with the
 * entry that follows it by list position. markHandled, getSubItems and isComplete all act on the
 * mutable selected flag of the same static objects, so a mark made by one caller is seen by every
 * other.
 */
package com.velbeno.alpha.ningxia.utils;

import com.nornezo.sdk.req.ResultCodeRanges;

import java.util.ArrayList;
import java.util.List;

public class ChannelRegistry {

    /**
     * One registry entry, used both for the stored entries and, through the one-argument
     * constructor, as a lookup probe.
     */
    public static class ChannelItem {
        public int channelId;
        public String programCode;
        /**
         * Kept as a string; no method in this class reads it.
         */
        public String kind;
        /**
         * No method here reads it, and entries may share a value (jx ids 7 and 8 both hold 2), so
         * navigation goes by list position instead.
         */
        public int sortIndex;
        /**
         * region, category and tags start as empty strings, so entries built without them hold ""
         * rather than null; tags is one comma-separated string, not a list.
         */
        public String region = "";
        public String category = "";
        public String tags = "";
        /**
         * Only markHandled sets this, always to true; no method in this class sets it back, and
         * isComplete reads it.
         */
        public boolean selected = false;

        /**
         * Builds a probe holding only channelId, with programCode and kind left null; the indexOf
         * calls in this class pass it so that equals finds the stored entry.
         */
        public ChannelItem(int channelId) {
            this.channelId = channelId;
        }

        public ChannelItem(int channelId, String programCode, String kind, int sortIndex) {
            this.channelId = channelId;
            this.programCode = programCode;
            this.kind = kind;
            this.sortIndex = sortIndex;
        }

        /**
         * Package-private form that also sets region; category and tags stay empty.
         */
        ChannelItem(int channelId, String programCode, String kind, int sortIndex, String region) {
            this.channelId = channelId;
            this.programCode = programCode;
            this.kind = kind;
            this.sortIndex = sortIndex;
            this.region = region;
        }

        /**
         * Package-private form that sets category and tags, leaving region empty.
         */
        ChannelItem(int channelId, String programCode, String kind, int sortIndex, String category, String tags) {
            this.channelId = channelId;
            this.programCode = programCode;
            this.kind = kind;
            this.sortIndex = sortIndex;
            this.category = category;
            this.tags = tags;
        }

        /**
         * Equality rests on channelId alone, so two items with the same id compare equal whatever
         * their other fields hold; this is what lets indexOf match a bare probe.
         */
        @Override
        public boolean equals(Object o) {
            return o != null && o instanceof ChannelItem
                    && ((ChannelItem) o).channelId == channelId;
        }
    }

    /**
     * Each list is filled once by the static block and keeps insertion order; that order, not
     * sortIndex, decides which entry findNext returns, and element 0 is the top entry whose id
     * isTopLevelId accepts.
     */
    private static final List<ChannelItem> jxList = new ArrayList<>();
    private static final List<ChannelItem> dsjList = new ArrayList<>();
    private static final List<ChannelItem> dyList = new ArrayList<>();
    private static final List<ChannelItem> zyList = new ArrayList<>();
    private static final List<ChannelItem> dmList = new ArrayList<>();
    private static final List<ChannelItem> cwList = new ArrayList<>();
    private static final List<ChannelItem> yyList = new ArrayList<>();
    private static final List<ChannelItem> xwList = new ArrayList<>();
    private static final List<ChannelItem> yxList = new ArrayList<>();
    private static final List<ChannelItem> tyList = new ArrayList<>();
    private static final List<ChannelItem> vrList = new ArrayList<>();
    private static final List<ChannelItem> sxgList = new ArrayList<>();
    private static final List<ChannelItem> jshqjxList = new ArrayList<>();

    static {
        // clear runs on lists that are still empty here; the add order below is the order that
        // findNext and getSubItems expose.
        jxList.clear();
        jxList.add(new ChannelItem(4, "1001621", "5", -1));
        jxList.add(new ChannelItem(5, "1001622", "2", 0));
        jxList.add(new ChannelItem(6, "1001623", "4", 1));
        jxList.add(new ChannelItem(7, "1001624", "1", 2));
        jxList.add(new ChannelItem(8, "1001637", "4", 2));
        jxList.add(new ChannelItem(9, "1001625", "1", 3));
        jxList.add(new ChannelItem(10, "1001626", "4", 3));
        jxList.add(new ChannelItem(12, "1001627", "1", 5));
        jxList.add(new ChannelItem(13, "1001628", "4", 5));
        jxList.add(new ChannelItem(16, "1001629", "1", 7));
        jxList.add(new ChannelItem(17, "1001630", "4", 7));
        jxList.add(new ChannelItem(18, "1004098", "1", 8));
        jxList.add(new ChannelItem(19, "1004105", "4", 8));
        jxList.add(new ChannelItem(20, "1002661", "1", 9));
        jxList.add(new ChannelItem(21, "1002662", "4", 9));
        jxList.add(new ChannelItem(22, "1001631", "4", 10));
        jxList.add(new ChannelItem(23, "1001632", "1", 11));
        jxList.add(new ChannelItem(24, "1001633", "4", 11));
        jxList.add(new ChannelItem(29, "1001636", "1", 14));
        // programCode 1001544 also appears in tyList under id 703; the lists are independent, so
        // the same code may sit in more than one.
        jxList.add(new ChannelItem(30, "1001544", "4", 14));
        dsjList.clear();
        dsjList.add(new ChannelItem(101, "1001506", "2", -1));
        dsjList.add(new ChannelItem(102, "1001507", "2", 0));
        dsjList.add(new ChannelItem(103, "1001508", "4", 1));
        dsjList.add(new ChannelItem(104, "1001498", "4", 2));
        dsjList.add(new ChannelItem(105, "1001499", "6", 3, "内地"));
        dsjList.add(new ChannelItem(106, "1001503", "6", 4));
        dsjList.add(new ChannelItem(108, "1002229", "6", 6));
        dsjList.add(new ChannelItem(110, "1001504", "4", 8));
        dyList.clear();
        dyList.add(new ChannelItem(201, "1001516", "5", -1));
        dyList.add(new ChannelItem(202, "1001517", "2", 0));
        dyList.add(new ChannelItem(203, "1001518", "6", 1));
        dyList.add(new ChannelItem(204, "1001510", "4", 2));
        // Ids 205 and 207 carry the same programCode and differ in id, sortIndex and region, so
        // programCode alone does not identify an entry.
        dyList.add(new ChannelItem(205, "1001511", "6", 3, "内地"));
        dyList.add(new ChannelItem(206, "1001522", "1", 4));
        dyList.add(new ChannelItem(207, "1001511", "6", 4, "欧美"));
        dyList.add(new ChannelItem(208, "1001521", "1", 5));
        dyList.add(new ChannelItem(209, "1001523", "4", 5));
        dyList.add(new ChannelItem(212, "1001520", "1", 7));
        dyList.add(new ChannelItem(213, "1001524", "6", 7));
        zyList.clear();
        zyList.add(new ChannelItem(301, "1001603", "5", -1));
        zyList.add(new ChannelItem(302, "1001604", "2", 0));
        zyList.add(new ChannelItem(303, "1001605", "4", 1));
        zyList.add(new ChannelItem(305, "1001596", "6", 3));
        zyList.add(new ChannelItem(306, "1001598", "6", 4));
        zyList.add(new ChannelItem(307, "1001597", "6", 5));
        zyList.add(new ChannelItem(308, "1001600", "6", 6));
        zyList.add(new ChannelItem(310, "1001607", "4", 8));
        dmList.clear();
        dmList.add(new ChannelItem(401, "1001556", "5", -1));
        dmList.add(new ChannelItem(402, "1001557", "2", 0));
        dmList.add(new ChannelItem(404, "1001558", "4", 2));
        dmList.add(new ChannelItem(405, "1001560", "4", 3));
        dmList.add(new ChannelItem(406, "1001559", "1", 4));
        // Ids 407, 408 and 409 share programCode 1001551 and differ by id and region;
        // findNext(dmList, 407) yields the entry for 408.
        dmList.add(new ChannelItem(407, "1001551", "4", 4, "韩日"));
        dmList.add(new ChannelItem(408, "1001551", "6", 5, "内地"));
        dmList.add(new ChannelItem(409, "1001551", "4", 6, "欧美"));
        dmList.add(new ChannelItem(410, "1001553", "6", 7));
        cwList.clear();
        cwList.add(new ChannelItem(411, "1002655", "5", -1));
        cwList.add(new ChannelItem(412, "1002656", "2", 0));
        // Ids are added out of numeric order (412, 415, 413, ...), so the successor of 412 by
        // position is 415, not 413.
        cwList.add(new ChannelItem(415, "1002657", "4", 1));
        cwList.add(new ChannelItem(413, "1002658", "4", 2));
        cwList.add(new ChannelItem(414, "1002659", "4", 3));
        cwList.add(new ChannelItem(417, "1002651", "4", 4));
        cwList.add(new ChannelItem(418, "1002652", "4", 5));
        cwList.add(new ChannelItem(419, "1002653", "4", 6));
        cwList.add(new ChannelItem(416, "1002660", "4", 7));
        xwList.clear();
        xwList.add(new ChannelItem(501, "1001534", "5", -1));
        xwList.add(new ChannelItem(502, "1001535", "2", 0));
        xwList.add(new ChannelItem(505, "1001528", "4", 2));
        xwList.add(new ChannelItem(506, "1001530", "4", 3));
        xwList.add(new ChannelItem(507, "1001529", "4", 4));
        xwList.add(new ChannelItem(509, "1001532", "4", 5));
        // 504 is added after 509, so findNext for 509 returns 504, and 504 is followed by 510.
        xwList.add(new ChannelItem(504, "1001526", "4", 7));
        xwList.add(new ChannelItem(510, "1001536", "4", 8));
        yxList.clear();
        yxList.add(new ChannelItem(601, "1001565", "5", -1));
        yxList.add(new ChannelItem(602, "1001566", "2", 0));
        yxList.add(new ChannelItem(606, "1003971", "4", 1));
        yxList.add(new ChannelItem(607, "1003972", "4", 2));
        yxList.add(new ChannelItem(603, "1001567", "4", 3));
        yxList.add(new ChannelItem(604, "1003969", "4", 4));
        yxList.add(new ChannelItem(609, "1001563", "4", 5));
        yxList.add(new ChannelItem(605, "1003970", "4", 6));
        yxList.add(new ChannelItem(608, "1001568", "4", 7));
        tyList.clear();
        tyList.add(new ChannelItem(701, "1001547", "5", -1));
        tyList.add(new ChannelItem(702, "1001548", "2", 0));
        tyList.add(new ChannelItem(707, "1001543", "4", 1));
        tyList.add(new ChannelItem(703, "1001544", "4", 2));
        tyList.add(new ChannelItem(706, "1004017", "4", 3));
        tyList.add(new ChannelItem(704, "1001545", "4", 4));
        tyList.add(new ChannelItem(705, "1001549", "4", 5));
        vrList.clear();
        vrList.add(new ChannelItem(901, "1002238", "5", -1));
        // The six-argument form sets a category and a tags string holding several comma-separated
        // values; ids 902, 903 and 904 share programCode 1002239.
        vrList.add(new ChannelItem(902, "1002239", "4", 0, "栏目", "时尚,人物,明星,舞蹈,选秀,音乐,MV欣赏"));
        vrList.add(new ChannelItem(903, "1002239", "1", 1));
        vrList.add(new ChannelItem(904, "1002239", "4", 1, "栏目", "惊悚,恐怖,冒险,游戏"));
        vrList.add(new ChannelItem(905, "1002240", "1", 2));
        vrList.add(new ChannelItem(906, "1002236", "4", 2));
        vrList.add(new ChannelItem(907, "1002235", "4", 3, "栏目", "旅游,探索,自然,人文"));
        yyList.clear();
        yyList.add(new ChannelItem(10001, "1004022", "5", -1));
        yyList.add(new ChannelItem(10002, "1001581", "4", 0));
        yyList.add(new ChannelItem(10003, "1001582", "4", 1));
        yyList.add(new ChannelItem(10004, "1004018", "4", 2));
        yyList.add(new ChannelItem(10005, "1004019", "4", 3));
        yyList.add(new ChannelItem(10006, "1004020", "4", 4));
        sxgList.clear();
        sxgList.add(new ChannelItem(7001, "1004156", "5", -1));
        sxgList.add(new ChannelItem(7002, "1004157", "2", 0));
        sxgList.add(new ChannelItem(7003, "1004068", "4", 1));
        sxgList.add(new ChannelItem(7004, "1004069", "4", 2));
        sxgList.add(new ChannelItem(7005, "1004070", "4", 3));
        sxgList.add(new ChannelItem(7006, "1004071", "4", 4));
        sxgList.add(new ChannelItem(7007, "1004072", "4", 5));
        jshqjxList.clear();
        jshqjxList.add(new ChannelItem(8001, "1004159", "5", -1));
        jshqjxList.add(new ChannelItem(8002, "1004160", "2", 0));
        jshqjxList.add(new ChannelItem(8003, "1004120", "4", 1));
        jshqjxList.add(new ChannelItem(8004, "1004121", "4", 2));
        jshqjxList.add(new ChannelItem(8005, "1004122", "4", 3));
        jshqjxList.add(new ChannelItem(8006, "1004123", "4", 4));
        jshqjxList.add(new ChannelItem(8007, "1004124", "4", 5));
    }

    /**
     * Returns the programCode of the named list's top entry, or "" for an unrecognised code; for
     * example, firstCode("dy") gives "1001516". code is the receiver of equals, so a null code
     * throws NullPointerException, whereas firstItem returns null.
     */
    public static String firstCode(String code) {
        return code.equals("jx") ? jxList.get(0).programCode
                : code.equals("dsj") ? dsjList.get(0).programCode
                : code.equals("dy") ? dyList.get(0).programCode
                : code.equals("zy") ? zyList.get(0).programCode
                : code.equals("dm") ? dmList.get(0).programCode
                : code.equals("cw") ? cwList.get(0).programCode
                : code.equals("xw") ? xwList.get(0).programCode
                : code.equals("ty") ? tyList.get(0).programCode
                : code.equals("yx") ? yxList.get(0).programCode
                : code.equals("vr") ? vrList.get(0).programCode
                : code.equals("yy") ? yyList.get(0).programCode
                : code.equals("sxg") ? sxgList.get(0).programCode
                : code.equals("jshqjx") ? jshqjxList.get(0).programCode : "";
    }

    /**
     * The accepted ids are exactly the ids of the thirteen top entries, one per list. It is a
     * fixed set, so the top id of any new list has to be added here by hand.
     */
    public static boolean isTopLevelId(int id) {
        return id == 4 || id == 101 || id == 201 || id == 301 || id == 401
                || id == 501 || id == 601 || id == 701 || id == 901 || id == 411
                || id == 10001 || id == 7001 || id == 8001;
    }

    /**
     * A fixed id set checked without consulting the lists. It covers every entry of kind "1"
     * except vr ids 903 and 905, and adding a list entry does not change it.
     */
    public static boolean isHighlightId(int id) {
        return id == 7 || id == 9 || id == 12 || id == 16 || id == 23
                || id == 25 || id == 27 || id == 29 || id == 206
                || id == 208 || id == 212 || id == 406 || id == 20
                || id == 18;
    }

    /**
     * Returns {entry, following entry} for id. The list is chosen by the first range check that
     * accepts id. Slot 0 is null when id passes a range check but has no entry in that list. Slot
     * 1 is null then too, and when the entry is the last one. An id no check accepts yields two
     * nulls.
     */
    public static ChannelItem[] findAdjacent(int id) {
        ChannelItem[] result = new ChannelItem[2];
        // Branches are tested in order and only the first accepting one runs. Each looks id up in
        // a single list, so the result depends on which range check accepts id first, not on which
        // list actually holds it.
        if (ResultCodeRanges.isRange4To30(id)) {
            // If id 29 reaches this branch, findItem returns the entry with programCode 1001636
            // and findNext returns the entry for id 30.
            result[0] = findItem(jxList, id);
            result[1] = findNext(jxList, id);
        } else if (ResultCodeRanges.isRange101To110(id)) {
            result[0] = findItem(dsjList, id);
            result[1] = findNext(dsjList, id);
        } else if (ResultCodeRanges.isRange201To213(id)) {
            // For 213, the last dy entry, slot 0 holds that entry and slot 1 stays null.
            result[0] = findItem(dyList, id);
            result[1] = findNext(dyList, id);
        } else if (ResultCodeRanges.isRange301To310(id)) {
            result[0] = findItem(zyList, id);
            result[1] = findNext(zyList, id);
        } else if (ResultCodeRanges.isRange401To410(id)) {
            result[0] = findItem(dmList, id);
            result[1] = findNext(dmList, id);
        } else if (ResultCodeRanges.isRange411To419(id)) {
            result[0] = findItem(cwList, id);
            result[1] = findNext(cwList, id);
        } else if (ResultCodeRanges.isRange501To510(id)) {
            result[0] = findItem(xwList, id);
            result[1] = findNext(xwList, id);
        } else if (ResultCodeRanges.isRange601To609(id)) {
            result[0] = findItem(yxList, id);
            result[1] = findNext(yxList, id);
        } else if (ResultCodeRanges.isRange701To707(id)) {
            result[0] = findItem(tyList, id);
            result[1] = findNext(tyList, id);
        } else if (ResultCodeRanges.isRange901To907(id)) {
            result[0] = findItem(vrList, id);
            result[1] = findNext(vrList, id);
        } else if (ResultCodeRanges.isRange10001To10006(id)) {
            result[0] = findItem(yyList, id);
            result[1] = findNext(yyList, id);
        } else if (ResultCodeRanges.isRange7001To7007(id)) {
            result[0] = findItem(sxgList, id);
            result[1] = findNext(sxgList, id);
        } else if (ResultCodeRanges.isRange8001To8007(id)) {
            result[0] = findItem(jshqjxList, id);
            result[1] = findNext(jshqjxList, id);
        }
        return result;
    }

    /**
     * The following entry is taken by list position. Returns null when id is the last entry or
     * not in the list.
     */
    private static ChannelItem findNext(List<ChannelItem> list, int id) {
        // The probe carries only id; because equals matches on channelId, indexOf returns the
        // position of the stored entry, or -1.
        int index = list.indexOf(new ChannelItem(id));
        // In jxList (20 entries), id 29 sits at index 18, so the entry for id 30 is returned; id
        // 30 sits at index 19, which equals size - 1, so the result is null.
        return index < 0 || index == list.size() - 1 ? null : list.get(index + 1);
    }

    /**
     * Returns the stored instance itself, so setting selected on the result changes the shared
     * registry.
     */
    private static ChannelItem findItem(List<ChannelItem> list, int id) {
        int index = list.indexOf(new ChannelItem(id));
        return index > -1 ? list.get(index) : null;
    }

    /**
     * Returns the whole top entry rather than its code. "jx".equals(code) is false for null, so a
     * null or unknown code yields null instead of throwing.
     */
    public static ChannelItem firstItem(String code) {
        return "jx".equals(code) ? jxList.get(0)
                : "dsj".equals(code) ? dsjList.get(0)
                : "dy".equals(code) ? dyList.get(0)
                : "zy".equals(code) ? zyList.get(0)
                : "dm".equals(code) ? dmList.get(0)
                : "cw".equals(code) ? cwList.get(0)
                : "xw".equals(code) ? xwList.get(0)
                : "yx".equals(code) ? yxList.get(0)
                : "ty".equals(code) ? tyList.get(0)
                : "vr".equals(code) ? vrList.get(0)
                : "yy".equals(code) ? yyList.get(0)
                : "sxg".equals(code) ? sxgList.get(0)
                : "jshqjx".equals(code) ? jshqjxList.get(0) : null;
    }

    /**
     * Stops at the first unselected item; an empty list yields true because no item can fail the
     * check.
     */
    private static boolean allHandled(List<ChannelItem> list) {
        for (ChannelItem item : list) {
            if (!item.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only entries after the top one count: for "yy" the result is true once 10002 through 10006
     * are marked, whether or not 10001 is. An unrecognised or null code also yields true, so the
     * result alone does not show whether the code was known.
     */
    public static boolean isComplete(String code) {
        if ("jx".equals(code)) return allHandled(jxList.subList(1, jxList.size()));
        if ("dsj".equals(code)) return allHandled(dsjList.subList(1, dsjList.size()));
        if ("dy".equals(code)) return allHandled(dyList.subList(1, dyList.size()));
        if ("zy".equals(code)) return allHandled(zyList.subList(1, zyList.size()));
        if ("dm".equals(code)) return allHandled(dmList.subList(1, dmList.size()));
        if ("cw".equals(code)) return allHandled(cwList.subList(1, cwList.size()));
        if ("xw".equals(code)) return allHandled(xwList.subList(1, xwList.size()));
        if ("yx".equals(code)) return allHandled(yxList.subList(1, yxList.size()));
        if ("ty".equals(code)) return allHandled(tyList.subList(1, tyList.size()));
        if ("vr".equals(code)) return allHandled(vrList.subList(1, vrList.size()));
        if ("yy".equals(code)) return allHandled(yyList.subList(1, yyList.size()));
        if ("sxg".equals(code)) return allHandled(sxgList.subList(1, sxgList.size()));
        if ("jshqjx".equals(code)) return allHandled(jshqjxList.subList(1, jshqjxList.size()));
        return true;
    }

    /**
     * Returns a subList view backed by the static list, not a new list, so adding or removing
     * through it changes the registry, and selected flags set on its items are what isComplete
     * reads. Returns null for an unknown or null code.
     */
    public static List<ChannelItem> getSubItems(String code) {
        if ("jx".equals(code)) return jxList.subList(1, jxList.size());
        if ("dsj".equals(code)) return dsjList.subList(1, dsjList.size());
        if ("dy".equals(code)) return dyList.subList(1, dyList.size());
        if ("zy".equals(code)) return zyList.subList(1, zyList.size());
        if ("dm".equals(code)) return dmList.subList(1, dmList.size());
        if ("cw".equals(code)) return cwList.subList(1, cwList.size());
        if ("xw".equals(code)) return xwList.subList(1, xwList.size());
        if ("yx".equals(code)) return yxList.subList(1, yxList.size());
        if ("ty".equals(code)) return tyList.subList(1, tyList.size());
        if ("vr".equals(code)) return vrList.subList(1, vrList.size());
        if ("yy".equals(code)) return yyList.subList(1, yyList.size());
        if ("sxg".equals(code)) return sxgList.subList(1, sxgList.size());
        if ("jshqjx".equals(code)) return jshqjxList.subList(1, jshqjxList.size());
        return null;
    }

    /**
     * Looks id up only in the list named by code, so markHandled("jx", 101) finds nothing and
     * changes nothing; an unknown code is ignored as well. Marking a top entry such as id 4 is
     * accepted, but isComplete skips that entry.
     */
    public static void markHandled(String code, int id) {
        if ("jx".equals(code)) {
            int idx = jxList.indexOf(new ChannelItem(id));
            if (idx > -1) jxList.get(idx).selected = true;
        } else if ("dsj".equals(code)) {
            int idx = dsjList.indexOf(new ChannelItem(id));
            if (idx > -1) dsjList.get(idx).selected = true;
        } else if ("dy".equals(code)) {
            int idx = dyList.indexOf(new ChannelItem(id));
            if (idx > -1) dyList.get(idx).selected = true;
        } else if ("zy".equals(code)) {
            int idx = zyList.indexOf(new ChannelItem(id));
            if (idx > -1) zyList.get(idx).selected = true;
        } else if ("dm".equals(code)) {
            int idx = dmList.indexOf(new ChannelItem(id));
            if (idx > -1) dmList.get(idx).selected = true;
        } else if ("cw".equals(code)) {
            int idx = cwList.indexOf(new ChannelItem(id));
            if (idx > -1) cwList.get(idx).selected = true;
        } else if ("xw".equals(code)) {
            int idx = xwList.indexOf(new ChannelItem(id));
            if (idx > -1) xwList.get(idx).selected = true;
        } else if ("yx".equals(code)) {
            int idx = yxList.indexOf(new ChannelItem(id));
            if (idx > -1) yxList.get(idx).selected = true;
        } else if ("ty".equals(code)) {
            int idx = tyList.indexOf(new ChannelItem(id));
            if (idx > -1) tyList.get(idx).selected = true;
        } else if ("vr".equals(code)) {
            int idx = vrList.indexOf(new ChannelItem(id));
            if (idx > -1) vrList.get(idx).selected = true;
        } else if ("yy".equals(code)) {
            int idx = yyList.indexOf(new ChannelItem(id));
            if (idx > -1) yyList.get(idx).selected = true;
        } else if ("sxg".equals(code)) {
            int idx = sxgList.indexOf(new ChannelItem(id));
            if (idx > -1) sxgList.get(idx).selected = true;
        } else if ("jshqjx".equals(code)) {
            int idx = jshqjxList.indexOf(new ChannelItem(id));
            if (idx > -1) jshqjxList.get(idx).selected = true;
        }
    }
}
