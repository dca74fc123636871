/*
 * Wallet response holding cash amounts as strings, a public bank_bind int and a list of OrdersBean
 * records; all other fields are private and reached through getters and setters.
 */
package car.more.worse.model.bean;

public class MyWallet {

    /**
     * Amounts are strings, so callers must parse them before doing any arithmetic.
     */
    private String cash;
    private String apply_cash;
    public int bank_bind;

    /**
     * Returns the held list reference itself, so a caller's changes show up here; it is null until
     * set.
     */
    public java.util.List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(java.util.List<OrdersBean> orders) {
        this.orders = orders;
    }

    private java.util.List<OrdersBean> orders;
    private String uncash;

    public String getUncash() {
        return uncash;
    }

    public void setUncash(String uncash) {
        this.uncash = uncash;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getApply_cash() {
        return apply_cash;
    }

    public void setApply_cash(String apply_cash) {
        this.apply_cash = apply_cash;
    }

    /**
     * Static nested, so it can be created without a MyWallet; extending BaseBean makes it
     * Serializable and an ItemBean.
     */
    public static class OrdersBean extends BaseBean{


        public OrdersBean() {
        }

        /**
         * Times and prices are kept as strings, exactly as assigned through the setters.
         */
        private String end_time;
        private String start_time;
        private String service_price;
        private String plat_price;
        private String cash_status;
        private String username;




        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getPlat_price() {
            return plat_price;
        }

        public void setPlat_price(String plat_price) {
            this.plat_price = plat_price;
        }

        public String getCash_status() {
            return cash_status;
        }

        public void setCash_status(String cash_status) {
            this.cash_status = cash_status;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
