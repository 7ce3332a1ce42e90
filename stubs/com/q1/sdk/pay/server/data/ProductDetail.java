package com.q1.sdk.pay.server.data;

/** Stand-in for the Q1 SDK's store product. */
public class ProductDetail {
    private final String productId;
    private final String title;
    private final String description;
    private final String localePrice;
    private final long amountMicros;
    private final String currencyCode;
    private final String countryCode;

    public ProductDetail(String productId, String title, String description, String localePrice,
                         long amountMicros, String currencyCode, String countryCode) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.localePrice = localePrice;
        this.amountMicros = amountMicros;
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return title;
    }

    public String getProductType() {
        return "inapp";
    }

    public String getLocalePrice() {
        return localePrice;
    }

    public long getAmount() {
        return amountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocalizedTitle() {
        return title;
    }

    public String getLocalizedDescription() {
        return description;
    }
}
