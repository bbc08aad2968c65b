/*
 * Course or goods detail record that Android can pass between components as a Parcelable. The
 * protected constructor and writeToParcel must stay in step: both walk the fields in the same
 * order and with the same types. The three boxed fields are each preceded by a presence byte.
 * Every String getter turns null into an empty string, and getPic turns null into an empty list.
 * The getters for the boxed Long and Integer fields pass null through.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsDetail implements Parcelable {
    /**
     * Android's Parcel machinery looks up this static field to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<GoodsDetail> CREATOR = new Creator<GoodsDetail>() {
        @Override
        public GoodsDetail createFromParcel(Parcel in) {
            return new GoodsDetail(in);
        }

        @Override
        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };
    private String username;
    private String userimage;
    private int uid;
    private int id;
    private String tea_name;
    /**
     * Gson maps the JSON key abstract, a Java keyword that can't be a field name, onto abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String course;
    private String type_name;
    private int surplus;
    private int is_open;
    private int bespeak;
    /**
     * A primitive long, so unlike down_time and end_time it is parcelled without a presence byte
     * and can't be null.
     */
    private long s_time;
    private String addr;
    private String suggest;
    private int course_num;
    private int under;
    private String price;
    private String agio_price; //现价
    /**
     * The boxed Long and Integer fields can be null, which a plain long or int couldn't express.
     */
    private Long down_time;
    private Long end_time; //结束时间
    private Integer views;
    private int coll;
    private int car_num;
    private ArrayList<String> pic;

    /**
     * Reads must match writeToParcel exactly in order and type. Reading one field as the wrong
     * type, or skipping one, shifts every later value.
     */
    protected GoodsDetail(Parcel in) {
        username = in.readString();
        userimage = in.readString();
        uid = in.readInt();
        id = in.readInt();
        tea_name = in.readString();
        abstractX = in.readString();
        course = in.readString();
        type_name = in.readString();
        surplus = in.readInt();
        is_open = in.readInt();
        bespeak = in.readInt();
        s_time = in.readLong();
        addr = in.readString();
        suggest = in.readString();
        course_num = in.readInt();
        under = in.readInt();
        price = in.readString();
        agio_price = in.readString();
        // The presence byte is 0 for null; any other value means a long follows. If down_time is
        // 5, the parcel holds byte 1 and then long 5, and the value 5 is read back.
        if (in.readByte() == 0) {
            down_time = null;
        } else {
            down_time = in.readLong();
        }
        if (in.readByte() == 0) {
            end_time = null;
        } else {
            end_time = in.readLong();
        }
        if (in.readByte() == 0) {
            views = null;
        } else {
            views = in.readInt();
        }
        coll = in.readInt();
        car_num = in.readInt();
        // Paired with writeStringList. A null pic travels as null and comes back as null, which
        // getPic then hides.
        pic = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(userimage);
        dest.writeInt(uid);
        dest.writeInt(id);
        dest.writeString(tea_name);
        dest.writeString(abstractX);
        dest.writeString(course);
        dest.writeString(type_name);
        dest.writeInt(surplus);
        dest.writeInt(is_open);
        dest.writeInt(bespeak);
        dest.writeLong(s_time);
        dest.writeString(addr);
        dest.writeString(suggest);
        dest.writeInt(course_num);
        dest.writeInt(under);
        dest.writeString(price);
        dest.writeString(agio_price);
        // Writes the 0 or 1 presence byte that the constructor checks before it reads the value.
        if (down_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(down_time);
        }
        if (end_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(end_time);
        }
        if (views == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(views);
        }
        dest.writeInt(coll);
        dest.writeInt(car_num);
        dest.writeStringList(pic);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }

    public String getUsername() {
        // Null becomes an empty string, so text views never get null. The other String getters do
        // the same.
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimage() {
        return userimage == null ? "" : userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTea_name() {
        return tea_name == null ? "" : tea_name;
    }

    public void setTea_name(String tea_name) {
        this.tea_name = tea_name;
    }

    public String getAbstractX() {
        return abstractX == null ? "" : abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getCourse() {
        return course == null ? "" : course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getType_name() {
        return type_name == null ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getBespeak() {
        return bespeak;
    }

    public void setBespeak(int bespeak) {
        this.bespeak = bespeak;
    }

    public long getS_time() {
        return s_time;
    }

    public void setS_time(long s_time) {
        this.s_time = s_time;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSuggest() {
        return suggest == null ? "" : suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public int getUnder() {
        return under;
    }

    public void setUnder(int under) {
        this.under = under;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * May return null. Assigning the result straight to a primitive long would throw a
     * NullPointerException on unboxing.
     */
    public Long getDown_time() {
        return down_time;
    }

    public void setDown_time(Long down_time) {
        this.down_time = down_time;
    }

    /**
     * May return null, like getDown_time.
     */
    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public int getColl() {
        return coll;
    }

    public void setColl(int coll) {
        this.coll = coll;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public ArrayList<String> getPic() {
        // Returns a new empty list, not stored, when pic is null.
        return pic == null ? new ArrayList<>() : pic;
    }

    public void setPic(ArrayList<String> pic) {
        this.pic = pic;
    }

    public String getAgio_price() {
        return agio_price == null ? "" : agio_price;
    }

    public void setAgio_price(String agio_price) {
        this.agio_price = agio_price;
    }

    /**
     * May return null, like getDown_time.
     */
    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }
}
