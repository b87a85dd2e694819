/*
 * Nested data classes for a list of sections. Each sub-item carries an icon, a title, a link, a
 * count and a web url, all held as strings. Only the innermost class has fields.
 */
package com.entity;

public class MyNewEntity {

    /**
     * Holds no fields; it only scopes SectionBean.
     */
    public static class ListBean {

        /**
         * Also fieldless; it only scopes SubListBean.
         */
        public static class SectionBean {

            public static class SubListBean {
                private String icon;
                private String title;
                private String href;
                /**
                 * Kept as text, like every field here.
                 */
                private String num;
                private String weburl;

                public String getIcon() { return icon; }
                public void setIcon(String icon) { this.icon = icon; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getHref() { return href; }
                public void setHref(String href) { this.href = href; }
                public String getNum() { return num; }
                public void setNum(String num) { this.num = num; }
                public String getWeburl() { return weburl; }
                public void setWeburl(String weburl) { this.weburl = weburl; }
            }
        }
    }
}
