// Stand-in for the drama SDK (com.bytedance.sdk.djx): the small catalogue of made-up dramas the stand-in serves.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DJXCatalogue {
    static final List<DJXDrama> DRAMAS;

    static {
        String[][] rows = {
                {"1001", "都市", "归来的总裁", "24"}, {"1002", "都市", "外卖小哥的逆袭", "30"},
                {"1003", "都市", "她的第二人生", "20"}, {"1004", "都市", "合租屋的秘密", "18"},
                {"1005", "都市", "深夜便利店", "16"}, {"1006", "都市", "总裁的替身新娘", "40"},
                {"1007", "古装", "长安小厨娘", "36"}, {"1008", "古装", "将军府的庶女", "28"},
                {"1009", "古装", "江湖不老传", "32"}, {"1010", "古装", "太子妃养成记", "26"},
                {"1011", "古装", "青衣剑客", "22"}, {"1012", "古装", "宫墙柳", "30"},
                {"1013", "甜宠", "隔壁的小青梅", "20"}, {"1014", "甜宠", "恋爱契约九十天", "24"},
                {"1015", "甜宠", "我的猫系男友", "18"}, {"1016", "甜宠", "偏偏喜欢你", "26"},
                {"1017", "甜宠", "星光下的约定", "22"}, {"1018", "甜宠", "心动告白", "16"},
                {"1019", "悬疑", "第七个房间", "20"}, {"1020", "悬疑", "雨夜来电", "18"},
                {"1021", "悬疑", "消失的证人", "24"}, {"1022", "悬疑", "镜中人", "16"},
                {"1023", "悬疑", "午夜列车", "22"}, {"1024", "悬疑", "旧城谜案", "28"},
        };
        List<DJXDrama> list = new ArrayList<>();
        for (String[] row : rows) {
            list.add(new DJXDrama(Long.parseLong(row[0]), row[2], row[1], Integer.parseInt(row[3]),
                    row[1] + "短剧《" + row[2] + "》，共" + row[3] + "集"));
        }
        DRAMAS = Collections.unmodifiableList(list);
    }

    private DJXCatalogue() {
    }

    static DJXDrama byId(long id) {
        for (DJXDrama drama : DRAMAS) {
            if (drama.id == id) {
                return drama.copy();
            }
        }
        return null;
    }

    static List<DJXDrama> byIds(List<Long> ids) {
        List<DJXDrama> result = new ArrayList<>();
        if (ids == null) {
            return result;
        }
        for (Long id : ids) {
            DJXDrama drama = id == null ? null : byId(id);
            if (drama != null) {
                result.add(drama);
            }
        }
        return result;
    }

    static List<DJXDrama> byCategory(String category) {
        List<DJXDrama> result = new ArrayList<>();
        for (DJXDrama drama : DRAMAS) {
            if (drama.type.equals(category)) {
                result.add(drama.copy());
            }
        }
        return result;
    }

    static List<DJXDrama> search(String query, boolean isFuzzy) {
        List<DJXDrama> result = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return result;
        }
        String q = query.trim();
        for (DJXDrama drama : DRAMAS) {
            boolean hit = drama.title.equals(q) || drama.title.contains(q)
                    || (isFuzzy && containsAllChars(drama.title, q));
            if (hit) {
                result.add(drama.copy());
            }
        }
        return result;
    }

    /** Page [page] (1-based) of [count] items; a page past the end is empty. */
    static List<DJXDrama> page(List<DJXDrama> all, int page, int count) {
        if (page < 1 || count <= 0) {
            return new ArrayList<>();
        }
        int from = (page - 1) * count;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static boolean containsAllChars(String title, String query) {
        for (int i = 0; i < query.length(); i++) {
            if (title.indexOf(query.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
