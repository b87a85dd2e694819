/*
 * A plain data holder for one feed post and its comments. fastjson fills it from the feed's JSON
 * through the setters, matching keys by property name. Apart from dynamicType and the two lists,
 * every value is held as a string, including the counts.
 */
package com.entity;

import java.util.List;

public class FriendCicleItemEntity {
    /**
     * Sent as the "id" form field for every like, collect and comment action on this post.
     */
    private String id;
    private String uid;
    private String company_id;
    private String data_id;
    private String logo;
    private String username;
    private String cname;
    private String content;
    private String share_model;
    /**
     * The only numeric field; the adapter passes it to the row delegate along with the post.
     */
    private int dynamicType;
    private String comment_count;
    /**
     * Parsed with Integer.parseInt and written back as text by the presenter, so it must hold a
     * whole number when a like is applied.
     */
    private String praise_count;
    /**
     * Set by the presenter to "40008" after a successful praise and to "40007" after a cancel.
     */
    private String praise_code;
    /**
     * Set by the presenter to "40006" after a successful collect and to "40005" after a cancel.
     */
    private String collect_code;
    private String click;
    private List<String> mobile;
    /**
     * The presenter adds new comments to this list in place, so it must be non-null and allow add
     * once a comment is posted.
     */
    private List<CommentBean> comment;
    /**
     * Shown as-is by CircleItemDelegate.
     */
    private String create_time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getCompany_id() { return company_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public String getData_id() { return data_id; }
    public void setData_id(String data_id) { this.data_id = data_id; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getCname() { return cname; }
    public void setCname(String cname) { this.cname = cname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getShare_model() { return share_model; }
    public void setShare_model(String share_model) { this.share_model = share_model; }
    public int getDynamicType() { return dynamicType; }
    public void setDynamicType(int dynamicType) { this.dynamicType = dynamicType; }
    public String getComment_count() { return comment_count; }
    public void setComment_count(String comment_count) { this.comment_count = comment_count; }
    public String getPraise_count() { return praise_count; }
    public void setPraise_count(String praise_count) { this.praise_count = praise_count; }
    public String getPraise_code() { return praise_code; }
    public void setPraise_code(String praise_code) { this.praise_code = praise_code; }
    public String getCollect_code() { return collect_code; }
    public void setCollect_code(String collect_code) { this.collect_code = collect_code; }
    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }
    public List<String> getMobile() { return mobile; }
    public void setMobile(List<String> mobile) { this.mobile = mobile; }
    public List<CommentBean> getComment() { return comment; }
    public void setComment(List<CommentBean> comment) { this.comment = comment; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }

    /**
     * One comment. Its id is sent as reply_id when someone replies to it, and a non-empty
     * reply_username makes CommentWidget show it as a reply.
     */
    public static class CommentBean {
        private String id;
        private String username;
        private String content;
        private String reply_username;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getReply_username() { return reply_username; }
        public void setReply_username(String reply_username) { this.reply_username = reply_username; }
    }
}
