/*
 * Declares its own code and msg strings rather than inheriting BaseStringRes. It also holds a rank
 * string, a UserInfo, an untyped prove value and a CollectionNum with seven int counters.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

public class MineResp {

    private String code;
    private String msg;
    /**
     * rank is a String here, whereas MemberResp keeps its rank as an int.
     */
    private String rank;
    private UserInfo list;
    /**
     * prove is declared as Object, so its runtime type depends on what was stored and callers must
     * check before casting.
     */
    private Object prove;
    private CollectionNum data;

    /**
     * code and msg getters return the raw field and can yield null, unlike getRank, which returns
     * an empty string instead.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the single UserInfo, not a collection, and may be null.
     */
    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
    }

    public Object getProve() {
        return prove;
    }

    public void setProve(Object prove) {
        this.prove = prove;
    }

    public CollectionNum getData() {
        return data;
    }

    public void setData(CollectionNum data) {
        this.data = data;
    }

    public String getRank() {
        return rank==null?"":rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * A static nested class, so instances can be created without an enclosing MineResp. Every
     * counter defaults to 0 when not set.
     */
    public static class  CollectionNum {

        private int over;
        private int tip;
        private int com;
        private int ret;
        private int coll_shop;
        private int coll_goods;
        private int history;

        public int getOver() {
            return over;
        }

        public void setOver(int over) {
            this.over = over;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getCom() {
            return com;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public int getColl_shop() {
            return coll_shop;
        }

        public void setColl_shop(int coll_shop) {
            this.coll_shop = coll_shop;
        }

        public int getColl_goods() {
            return coll_goods;
        }

        public void setColl_goods(int coll_goods) {
            this.coll_goods = coll_goods;
        }

        public int getHistory() {
            return history;
        }

        public void setHistory(int history) {
            this.history = history;
        }
    }
}
