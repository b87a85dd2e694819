/*
 * Nested data classes for a sign-in response. The top object's list holds a signIn object with
 * remind and info strings and a list of rules. Each rule is a title and a score, both held as
 * strings.
 */
package com.module.SignIn.entity;

import java.util.List;

public class WyqHomeEntity {
    private ListBean list;

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    public static class ListBean {
        /**
         * The only field of ListBean; it holds the sign-in data.
         */
        private SignInBean signIn;

        public SignInBean getSignIn() { return signIn; }
        public void setSignIn(SignInBean signIn) { this.signIn = signIn; }

        public static class SignInBean {
            private String remind;
            private String info;
            private List<RuleListBean> ruleList;

            public String getRemind() { return remind; }
            public void setRemind(String remind) { this.remind = remind; }
            public String getInfo() { return info; }
            public void setInfo(String info) { this.info = info; }
            public List<RuleListBean> getRuleList() { return ruleList; }
            public void setRuleList(List<RuleListBean> ruleList) { this.ruleList = ruleList; }

            /**
             * The row type shown by WyqHomeAdapter; score is kept as text and displayed unchanged.
             */
            public static class RuleListBean {
                private String title;
                private String score;

                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getScore() { return score; }
                public void setScore(String score) { this.score = score; }
            }
        }
    }
}
