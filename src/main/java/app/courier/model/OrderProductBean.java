/*
 * Plain data holder for one product line of an order. Its public fields are set one to one by the
 * full constructor and left null by the empty one.
 */
package app.courier.model;

/**
 * Row of the ORDER_PRODUCT_BEAN table (written from OrderProductBeanDao).
 */
public class OrderProductBean {

    public String id;
    public String orderId;
    /**
     * OrderBean.load finds the products of an order by this feed id.
     */
    public String feedId;
    public String productName;
    public String productUrl;
    public String picUrl;
    public String model;
    /**
     * Amount, quantity and unit price are all text; nothing here computes one from the others.
     */
    public String amount;
    public String currencySymbol;
    public String quantity;
    public String unitPrice;

    public OrderProductBean(String id,
            String orderId,
            String feedId,
            String productName,
            String productUrl,
            String picUrl,
            String model,
            String amount,
            String currencySymbol,
            String quantity,
            String unitPrice) {
        this.id = id;
        this.orderId = orderId;
        this.feedId = feedId;
        this.productName = productName;
        this.productUrl = productUrl;
        this.picUrl = picUrl;
        this.model = model;
        this.amount = amount;
        this.currencySymbol = currencySymbol;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
    }

    public OrderProductBean() {
    }
}
