// Stand-in for the platform core's payment parameters; the price is in fen.
package com.lanlevio.platfrom.core.plugin.pay;

public class YZXPayParams {
    private String roleId, serverId, productName, productDesc, orderID;
    private int price;

    public YZXPayParams(String roleId, int price, String serverId, String productName, String productDesc) {
        this.roleId = roleId;
        this.price = price;
        this.serverId = serverId;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getRoleId() { return roleId; }
    public int getPrice() { return price; }
    public String getServerId() { return serverId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public String onPayOrderID() { return orderID; }
}
