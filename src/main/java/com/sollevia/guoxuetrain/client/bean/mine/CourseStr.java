/*
 * Holds one course record as a flat set of fields, each with its own getter and setter. No method
 * reads or changes any field but its own, so there are no ordering or cross-field rules. String
 * getters and the pic getter return an empty value in place of null. Int and long getters return
 * zero for fields never set. The two Object fields are passed back exactly as stored, including
 * null.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

import java.util.ArrayList;

public class CourseStr {

    /**
     * Numeric fields default to 0 when never set, so through the getters a caller cannot tell an
     * unset value from a real zero.
     */
    private int          id;
    private int          sid;
    private String       name;
    /**
     * price, r_money and coupon_num are kept as text, so any arithmetic means parsing them first.
     * Integer or decimal parsing throws on the empty string their getters return for null.
     */
    private String       price;
    private String       type_id;
    private String       person;
    /**
     * The time fields are plain longs; this class sets no unit or epoch for them.
     */
    private long         s_time;
    private String       teacher;
    private long         ground_time;
    private long         down_time;
    private String       addr;
    private int          num;
    private String       suggest;
    private String       r_money;
    private long         end_time;
    private String       coupon_num;
    private int          bespeak;
    private long         create_time;
    /**
     * start_time and finish_time are untyped, unlike the long time fields. Their getters may
     * return null or any object type, so callers must check before casting.
     */
    private Object       start_time;
    private int          is_open;
    private int          surplus;
    private int          views;
    private int          sale;
    private int          is_check;
    private int          mold;
    private String       remark;
    private int          under;
    private int          duration;
    private Object       finish_time;
    private int          finish;
    private int          confir;
    private int          remind;
    private String       coupon;
    /**
     * pic stays null until setPic is called. setPic stores the given reference without copying it.
     */
    private ArrayList<String> pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Returns an empty string in place of null, so callers can format or compare without a null
     * check. An empty name and a missing name look the same.
     */
    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType_id() {
        return type_id==null?"":type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getPerson() {
        return person==null?"":person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public long getS_time() {
        return s_time;
    }

    public void setS_time(long s_time) {
        this.s_time = s_time;
    }

    public String getTeacher() {
        return teacher==null?"":teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public long getGround_time() {
        return ground_time;
    }

    public void setGround_time(long ground_time) {
        this.ground_time = ground_time;
    }

    public long getDown_time() {
        return down_time;
    }

    public void setDown_time(long down_time) {
        this.down_time = down_time;
    }

    public String getAddr() {
        return addr==null?"":addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSuggest() {
        return suggest==null?"":suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getR_money() {
        return r_money==null?"":r_money;
    }

    public void setR_money(String r_money) {
        this.r_money = r_money;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getCoupon_num() {
        return coupon_num==null?"":coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    /**
     * coupon and coupon_num are separate fields, and nothing here ties one to the other.
     */
    public String getCoupon() {
        return coupon==null?"":coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getBespeak() {
        return bespeak;
    }

    public void setBespeak(int bespeak) {
        this.bespeak = bespeak;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the stored object unchanged, with no null substitution, unlike the String getters.
     */
    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUnder() {
        return under;
    }

    public void setUnder(int under) {
        this.under = under;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Object getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(Object finish_time) {
        this.finish_time = finish_time;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getConfir() {
        return confir;
    }

    public void setConfir(int confir) {
        this.confir = confir;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * When pic is null, each call returns a new empty ArrayList that is not stored. Adding to it
     * does not change this object, so call setPic to attach a list.
     */
    public ArrayList<String> getPic() {
        return pic==null?new ArrayList<String>():pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }
}
