/*
 * Holds a two-level category tree: a parent with an id and a name, plus a list of children of the
 * nested catInfo type, which has the same two fields. The child list is null until set, so callers
 * must check it before iterating.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * A store category of index/category with its child categories. Both levels carry integer string
 * ids: a parent id is the cid of index/storeList (and equals a home cat_list id), a child id its cat_id.
 */
public class CategoryInfo {
    /**
     * id : string
     * type_name : string
     * child_cat : array
     */
    private String id;
    private String type_name;
    private List<catInfo> child_cat;

    /**
     * The id is a string, so a caller that needs the number must parse it: Integer.parseInt("12")
     * gives 12, and a non-numeric id throws NumberFormatException.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<catInfo> getChild_cat() {
        return child_cat;
    }

    public void setChild_cat(List<catInfo> child_cat) {
        this.child_cat = child_cat;
    }

    /**
     * Static, so a child can be created and passed on without a parent instance; it keeps no link
     * back to its parent category.
     */
    public static class catInfo {
        /**
         * id : string
         * type_name : string
         */
        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
