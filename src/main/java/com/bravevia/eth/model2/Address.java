/*
 * Shipping address record that Gson fills from JSON and that app code builds through the fluent
 * AddressBuilder returned by builder(). Each builder setter stores its value and returns the same
 * builder for chaining, and build copies every builder field into a new Address through the
 * private constructor. The builder has no setters for id, userId, zipCode or status, so these stay
 * null or 0 unless code in this package assigns the package-private fields directly.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Address implements Serializable {

    @SerializedName("address_id")
    public String id;
    @SerializedName("address_username")
    public String username;  // 收货人姓名
    @SerializedName("user_id")
    private String userId;
    @SerializedName("is_default")
    public Boolean isDefault;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_id")
    private String districtId;
    @SerializedName("district_name")
    public String districtName;
    @SerializedName("address")
    public String address;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("status")
    public int status;


    /**
     * Maps address states to the integer codes 0, 1 and 2; nothing in this class converts the
     * status field to or from this enum.
     */
    public enum AddressStatus {
        DELETED(0),
        AVAILABLE(1),
        DEFAULT(2);

        public Integer code;

        AddressStatus(Integer code) {
            this.code = code;
        }
    }

    // Builder

    private Address(AddressBuilder builder) {
        // Copying field by field means later builder changes do not alter an Address already
        // built, and calling build twice yields two separate objects with equal values.
        id = builder.id;
        username = builder.username;
        userId = builder.userId;
        // isDefault is a boxed Boolean, so it stays null unless setIsDefault was called.
        isDefault = builder.isDefault;
        provinceId = builder.provinceId;
        provinceName = builder.provinceName;
        cityId = builder.cityId;
        cityName = builder.cityName;
        districtId = builder.districtId;
        districtName = builder.districtName;
        address = builder.address;
        zipCode = builder.zipCode;
        mobile = builder.mobile;
        // The builder's status is an int with no setter, so a built Address has status 0, which
        // equals the DELETED code, unless the field was assigned directly.
        status = builder.status;
    }

    public final static class AddressBuilder {

        String id;
        public String username;
        String userId;
        public Boolean isDefault;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public String address;
        String zipCode;
        public String mobile;
        int status;

        /**
         * Private, so builders come only from Address.builder().
         */
        private AddressBuilder() {
        }

        public AddressBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public AddressBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public AddressBuilder setProvinceId(String provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public AddressBuilder setProvinceName(String provinceName) {
            this.provinceName = provinceName;
            return this;
        }

        public AddressBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public AddressBuilder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public AddressBuilder setDistrictId(String districtId) {
            this.districtId = districtId;
            return this;
        }

        public AddressBuilder setDistrictName(String districtName) {
            this.districtName = districtName;
            return this;
        }

        public AddressBuilder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public AddressBuilder setIsDefault(Boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        /**
         * No field is required; build performs no null or format checks.
         */
        public Address build() {
            return new Address(this);
        }
    }

    public static AddressBuilder builder() {
        return new AddressBuilder();
    }

}
