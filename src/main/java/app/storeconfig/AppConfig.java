package app.storeconfig;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.PrimitiveNonBoxedCollection;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppConfig extends
        GeneratedMessageLite<AppConfig, AppConfig.AppConfigBuilder> implements
        MessageLiteOrBuilder {
    public static final int BACKENDBASEURL_FIELD_NUMBER = 15;
    public static final int BASKETPROGRESSBARENABLED_FIELD_NUMBER = 4;
    public static final int DEVELOPERSETTINGSENABLED_FIELD_NUMBER = 1;
    public static final int DISTANCETOSTORE_FIELD_NUMBER = 8;
    public static final int FINALSALE_FIELD_NUMBER = 16;
    public static final int GEOFENCINGENABLED_FIELD_NUMBER = 11;
    public static final int GEOFENCINGUPDATEINTERVAL_FIELD_NUMBER = 12;
    public static final int LOCATIONVERIFICATION_FIELD_NUMBER = 6;
    public static final int PERIODOFVALIDITY_FIELD_NUMBER = 9;
    public static final int ALNETO_FIELD_NUMBER = 14;
    public static final int SHOWCATEGORYINPRODUCTDETAILS_FIELD_NUMBER = 7;
    public static final int SSOLOGIN_FIELD_NUMBER = 18;
    public static final int STOCKINFORMATION_FIELD_NUMBER = 13;
    public static final int STOREOVERRIDES_FIELD_NUMBER = 10;
    public static final int STUDENTDISCOUNTENABLED_FIELD_NUMBER = 5;
    public static final int WISHLISTENABLED_FIELD_NUMBER = 3;

    public AppConfig() {
        storeOverrides_ =
                (Internal.ProtobufList<StoreOverride>) (Internal.ProtobufList) ProtobufArrayList.EMPTY_LIST;
        backendBaseUrl_ = "";
    }

    /**
     * <code>bool developerSettingsEnabled = 1;</code>
     */
    private boolean developerSettingsEnabled_;

    /**
     * <code>bool wishlistEnabled = 3;</code>
     */
    private boolean wishlistEnabled_;

    /**
     * <code>bool basketProgressBarEnabled = 4;</code>
     */
    private boolean basketProgressBarEnabled_;

    /**
     * <code>bool studentDiscountEnabled = 5;</code>
     */
    private boolean studentDiscountEnabled_;

    /**
     * <code>bool locationVerification = 6;</code>
     */
    private boolean locationVerification_;

    /**
     * <code>bool showCategoryInProductDetails = 7;</code>
     */
    private boolean showCategoryInProductDetails_;

    /**
     * <code>float distanceToStore = 8;</code>
     */
    private float distanceToStore_;

    private long periodOfValidity_;

    private Internal.ProtobufList<StoreOverride> storeOverrides_;

    /**
     * <code>bool geofencingEnabled = 11;</code>
     */
    private boolean geofencingEnabled_;

    private long geofencingUpdateInterval_;

    /**
     * <code>bool stockInformation = 13;</code>
     */
    private boolean stockInformation_;

    /**
     * <code>bool alneTo = 14;</code>
     */
    private boolean alneTo_;

    /**
     * <code>string backendBaseUrl = 15;</code>
     */
    private String backendBaseUrl_;

    /**
     * <code>bool finalSale = 16;</code>
     */
    private boolean finalSale_;

    /**
     * <code>bool ssoLogin = 18;</code>
     */
    private boolean ssoLogin_;

    public static final class StoreOverride extends
            GeneratedMessageLite<
                    StoreOverride,
                    StoreOverride.StoreOverrideBuilder> implements
            MessageLiteOrBuilder {
        public static final int BOPIS_FIELD_NUMBER = 5;
        public static final int BOSS_FIELD_NUMBER = 6;
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 4;
        public static final int STOREID_FIELD_NUMBER = 1;
        public static final int STORENAME_FIELD_NUMBER = 2;

        public StoreOverride() {
            storeId_ = "";
            storeName_ = "";
        }

        /**
         * <code>string storeId = 1;</code>
         */
        private String storeId_;

        /**
         * <code>string storeName = 2;</code>
         */
        private String storeName_;

        /**
         * <code>double latitude = 3;</code>
         */
        private double latitude_;

        /**
         * <code>double longitude = 4;</code>
         */
        private double longitude_;

        /**
         * <code>bool bopis = 5;</code>
         */
        private boolean bopis_;

        /**
         * <code>bool boss = 6;</code>
         */
        private boolean boss_;

        public static final class StoreOverrideBuilder extends
                GeneratedMessageLite.Builder<
                        StoreOverride, StoreOverrideBuilder> implements
                MessageLiteOrBuilder {
            public StoreOverrideBuilder() {
                super(StoreOverride.getDefaultInstance());
            }

            /**
             * <code>string storeId = 1;</code>
             * @param value The storeId to set.
             */
            public final void setStoreId(String value) {
                copyOnWrite();
                StoreOverride.setStoreId(this.instance, value);
            }

            /**
             * <code>string storeName = 2;</code>
             * @param value The storeName to set.
             */
            public final void setStoreName(String value) {
                copyOnWrite();
                StoreOverride.setStoreName(this.instance, value);
            }

            /**
             * <code>double latitude = 3;</code>
             * @param value The latitude to set.
             */
            public final void setLatitude(double value) {
                copyOnWrite();
                StoreOverride.setLatitude(this.instance, value);
            }

            /**
             * <code>double longitude = 4;</code>
             * @param value The longitude to set.
             */
            public final void setLongitude(double value) {
                copyOnWrite();
                StoreOverride.setLongitude(this.instance, value);
            }

            /**
             * <code>bool bopis = 5;</code>
             * @param value The bopis to set.
             */
            public final void setBopis(boolean value) {
                copyOnWrite();
                StoreOverride.setBopis(this.instance, value);
            }

            /**
             * <code>bool boss = 6;</code>
             * @param value The boss to set.
             */
            public final void setBoss(boolean value) {
                copyOnWrite();
                StoreOverride.setBoss(this.instance, value);
            }
        }

        public static void setStoreId(
                StoreOverride instance, String value) {
            instance.getClass();
            instance.storeId_ = value;
        }

        public static void setStoreName(
                StoreOverride instance, String value) {
            instance.getClass();
            instance.storeName_ = value;
        }

        public static void setLatitude(
                StoreOverride instance, double value) {
            instance.latitude_ = value;
        }

        public static void setLongitude(
                StoreOverride instance, double value) {
            instance.longitude_ = value;
        }

        public static void setBopis(
                StoreOverride instance, boolean value) {
            instance.bopis_ = value;
        }

        public static void setBoss(
                StoreOverride instance, boolean value) {
            instance.boss_ = value;
        }

        public static StoreOverrideBuilder newBuilder() {
            StoreOverride instance = DEFAULT_INSTANCE;
            instance.getClass();
            StoreOverrideBuilder builder =
                    (StoreOverrideBuilder) instance.m(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
            return builder;
        }

        @Override
        public final Object m(
                GeneratedMessageLite.MethodToInvoke method) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StoreOverride();
                }
                case NEW_BUILDER: {
                    return new StoreOverrideBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "storeId_",
                            "storeName_",
                            "latitude_",
                            "longitude_",
                            "bopis_",
                            "boss_",
                    };
                    String info =
                            "";
                    return new RawMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<StoreOverride> parser = PARSER;
                    if (parser == null) {
                        synchronized (StoreOverride.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * <code>string storeId = 1;</code>
         * @return The storeId.
         */
        public final String getStoreId() {
            return this.storeId_;
        }

        /**
         * <code>string storeName = 2;</code>
         * @return The storeName.
         */
        public final String getStoreName() {
            return this.storeName_;
        }

        /**
         * <code>double latitude = 3;</code>
         * @return The latitude.
         */
        public final double getLatitude() {
            return this.latitude_;
        }

        /**
         * <code>double longitude = 4;</code>
         * @return The longitude.
         */
        public final double getLongitude() {
            return this.longitude_;
        }

        /**
         * <code>bool bopis = 5;</code>
         * @return The bopis.
         */
        public final boolean getBopis() {
            return this.bopis_;
        }

        /**
         * <code>bool boss = 6;</code>
         * @return The boss.
         */
        public final boolean getBoss() {
            return this.boss_;
        }

        private static final StoreOverride DEFAULT_INSTANCE;
        static {
            StoreOverride defaultInstance = new StoreOverride();
            GeneratedMessageLite.registerDefaultInstance(
                    StoreOverride.class, defaultInstance);
            DEFAULT_INSTANCE = defaultInstance;
        }

        public static StoreOverride getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StoreOverride> PARSER;
    }

    public final List<StoreOverride> getStoreOverridesList() {
        return this.storeOverrides_;
    }

    public static void addAllStoreOverrides(
            AppConfig instance,
            ArrayList values) {
        Internal.ProtobufList<StoreOverride> protoList =
                instance.storeOverrides_;
        if (!protoList.isModifiable()) {
            int size = protoList.size();
            instance.storeOverrides_ = protoList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        List annotation =
                instance.storeOverrides_;
        Charset UTF_8 = Internal.UTF_8;
        if (values instanceof LazyStringList) {
            List<?> underlyingElements = ((LazyStringList) values).getUnderlyingElements();
            LazyStringList underlyingList = (LazyStringList) annotation;
            int i = annotation.size();
            for (Object o0 : underlyingElements) {
                if (o0 == null) {
                    String message = "Element at index " + (underlyingList.size() - ((int) i)) + " is null.";
                    for (int index = underlyingList.size() - 1; true; index--) {
                        if (index < i) {
                            throw new NullPointerException(message);
                        }
                        underlyingList.remove(index);
                    }
                }
                if (o0 instanceof ByteString) {
                    underlyingList.add((ByteString) o0);
                    continue;
                }
                underlyingList.add((String) o0);
            }
        } else if (values instanceof PrimitiveNonBoxedCollection) {
            annotation.addAll(values);
        } else {
            if ((annotation instanceof ArrayList)) {
                int size = annotation.size();
                ((ArrayList<?>) annotation).ensureCapacity(values.size() + size);
            }
            int i = annotation.size();
            for (Object o1 : (Iterable) values) {
                if (o1 == null) {
                    String message = "Element at index " + (annotation.size() - ((int) i)) + " is null.";
                    for (int index = annotation.size() - 1; true; index--) {
                        if (index < i) {
                            throw new NullPointerException(message);
                        }
                        annotation.remove(index);
                    }
                }
                annotation.add(o1);
            }
        }
    }

    public final String getBackendBaseUrl() {
        return this.backendBaseUrl_;
    }

    /**
     * <code>string backendBaseUrl = 15;</code>
     * @param value The backendBaseUrl to set.
     */
    public static void setBackendBaseUrl(
            AppConfig instance,
            String value) {
        instance.getClass();
        instance.backendBaseUrl_ = value;
    }

    public final boolean getBasketProgressBarEnabled() {
        return this.basketProgressBarEnabled_;
    }

    /**
     * <code>bool basketProgressBarEnabled = 4;</code>
     * @param value The basketProgressBarEnabled to set.
     */
    public static void setBasketProgressBarEnabled(
            AppConfig instance,
            boolean value) {
        instance.basketProgressBarEnabled_ = value;
    }

    public final boolean getDeveloperSettingsEnabled() {
        return this.developerSettingsEnabled_;
    }

    /**
     * <code>bool developerSettingsEnabled = 1;</code>
     * @param value The developerSettingsEnabled to set.
     */
    public static void setDeveloperSettingsEnabled(
            AppConfig instance,
            boolean value) {
        instance.developerSettingsEnabled_ = value;
    }

    public final float getDistanceToStore() {
        return this.distanceToStore_;
    }

    /**
     * <code>float distanceToStore = 8;</code>
     * @param value The distanceToStore to set.
     */
    public static void setDistanceToStore(
            AppConfig instance,
            float value) {
        instance.distanceToStore_ = value;
    }

    public final boolean getFinalSale() {
        return this.finalSale_;
    }

    /**
     * <code>bool finalSale = 16;</code>
     * @param value The finalSale to set.
     */
    public static void setFinalSale(
            AppConfig instance, boolean value) {
        instance.finalSale_ = value;
    }

    public final boolean getGeofencingEnabled() {
        return this.geofencingEnabled_;
    }

    /**
     * <code>bool geofencingEnabled = 11;</code>
     * @param value The geofencingEnabled to set.
     */
    public static void setGeofencingEnabled(
            AppConfig instance, boolean value) {
        instance.geofencingEnabled_ = value;
    }

    public final long getGeofencingUpdateInterval() {
        return this.geofencingUpdateInterval_;
    }

    /**
     * @param value The geofencingUpdateInterval to set.
     */
    public static void setGeofencingUpdateInterval(
            AppConfig instance, long value) {
        instance.geofencingUpdateInterval_ = value;
    }

    public final boolean getLocationVerification() {
        return this.locationVerification_;
    }

    /**
     * <code>bool locationVerification = 6;</code>
     * @param value The locationVerification to set.
     */
    public static void setLocationVerification(
            AppConfig instance, boolean value) {
        instance.locationVerification_ = value;
    }

    public final long getPeriodOfValidity() {
        return this.periodOfValidity_;
    }

    /**
     * @param value The periodOfValidity to set.
     */
    public static void setPeriodOfValidity(
            AppConfig instance, long value) {
        instance.periodOfValidity_ = value;
    }

    public final boolean getAlneTo() {
        return this.alneTo_;
    }

    /**
     * <code>bool alneTo = 14;</code>
     * @param value The alneTo to set.
     */
    public static void setAlneTo(
            AppConfig instance, boolean value) {
        instance.alneTo_ = value;
    }

    public final boolean getSsoLogin() {
        return this.ssoLogin_;
    }

    /**
     * <code>bool ssoLogin = 18;</code>
     * @param value The ssoLogin to set.
     */
    public static void setSsoLogin(
            AppConfig instance, boolean value) {
        instance.ssoLogin_ = value;
    }

    public final boolean getStockInformation() {
        return this.stockInformation_;
    }

    /**
     * <code>bool stockInformation = 13;</code>
     * @param value The stockInformation to set.
     */
    public static void setStockInformation(
            AppConfig instance, boolean value) {
        instance.stockInformation_ = value;
    }

    public final boolean getStudentDiscountEnabled() {
        return this.studentDiscountEnabled_;
    }

    /**
     * <code>bool studentDiscountEnabled = 5;</code>
     * @param value The studentDiscountEnabled to set.
     */
    public static void setStudentDiscountEnabled(
            AppConfig instance, boolean value) {
        instance.studentDiscountEnabled_ = value;
    }

    public final boolean getWishlistEnabled() {
        return this.wishlistEnabled_;
    }

    /**
     * <code>bool wishlistEnabled = 3;</code>
     * @param value The wishlistEnabled to set.
     */
    public static void setWishlistEnabled(
            AppConfig instance, boolean value) {
        instance.wishlistEnabled_ = value;
    }

    public static final class AppConfigBuilder
            extends
            GeneratedMessageLite.Builder<AppConfig, AppConfigBuilder>
            implements
            MessageLiteOrBuilder {
        public AppConfigBuilder() {
            super(AppConfig.getDefaultInstance());
        }

        public final List<AppConfig.StoreOverride> getStoreOverridesList() {
            return Collections.unmodifiableList(
                    ((AppConfig) this.instance).getStoreOverridesList());
        }

        public final void setBackendBaseUrl(String value) {
            copyOnWrite();
            AppConfig.setBackendBaseUrl(this.instance, value);
        }

        public final void setBasketProgressBarEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setBasketProgressBarEnabled(this.instance, value);
        }

        public final void setDeveloperSettingsEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setDeveloperSettingsEnabled(this.instance, value);
        }

        public final void setDistanceToStore(float value) {
            copyOnWrite();
            AppConfig.setDistanceToStore(this.instance, value);
        }

        public final void setFinalSale(boolean value) {
            copyOnWrite();
            AppConfig.setFinalSale(this.instance, value);
        }

        public final void setGeofencingEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setGeofencingEnabled(this.instance, value);
        }

        public final void setGeofencingUpdateInterval(long value) {
            copyOnWrite();
            AppConfig.setGeofencingUpdateInterval(this.instance, value);
        }

        public final void setLocationVerification(boolean value) {
            copyOnWrite();
            AppConfig.setLocationVerification(this.instance, value);
        }



        public final void setPeriodOfValidity(long value) {
            copyOnWrite();
            AppConfig.setPeriodOfValidity(this.instance, value);
        }



        /**
         * <code>bool alneTo = 14;</code>
         * @param value The alneTo to set.
         */
        public final void setAlneTo(boolean value) {
            copyOnWrite();
            AppConfig.setAlneTo(this.instance, value);
        }

        /**
         * <code>bool ssoLogin = 18;</code>
         * @param value The ssoLogin to set.
         */
        public final void setSsoLogin(boolean value) {
            copyOnWrite();
            AppConfig.setSsoLogin(this.instance, value);
        }

        /**
         * <code>bool stockInformation = 13;</code>
         * @param value The stockInformation to set.
         */
        public final void setStockInformation(boolean value) {
            copyOnWrite();
            AppConfig.setStockInformation(this.instance, value);
        }

        public final void setStudentDiscountEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setStudentDiscountEnabled(this.instance, value);
        }

        /**
         * <code>bool wishlistEnabled = 3;</code>
         * @param value The wishlistEnabled to set.
         */
        public final void setWishlistEnabled(boolean value) {
            copyOnWrite();
            AppConfig.setWishlistEnabled(this.instance, value);
        }

        public final void addAllStoreOverrides(ArrayList storeoverrides) {
            copyOnWrite();
            AppConfig.addAllStoreOverrides(this.instance, storeoverrides);
        }
    }

    public static AppConfigBuilder newBuilder() {
        AppConfig instance = DEFAULT_INSTANCE;
        instance.getClass();
        AppConfigBuilder builder =
                (AppConfigBuilder) instance.m(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
        return builder;
    }

    @Override
    public final Object m(
            GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppConfig();
            }
            case NEW_BUILDER: {
                return new AppConfigBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "developerSettingsEnabled_",
                        "wishlistEnabled_",
                        "basketProgressBarEnabled_",
                        "studentDiscountEnabled_",
                        "locationVerification_",
                        "showCategoryInProductDetails_",
                        "distanceToStore_",
                        "periodOfValidity_",
                        "storeOverrides_",
                        StoreOverride.class,
                        "geofencingEnabled_",
                        "geofencingUpdateInterval_",
                        "stockInformation_",
                        "alneTo_",
                        "backendBaseUrl_",
                        "finalSale_",
                        "ssoLogin_",
                };
                String info =
                        "";
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AppConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (AppConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final AppConfig DEFAULT_INSTANCE;
    static {
        AppConfig defaultInstance = new AppConfig();
        GeneratedMessageLite.registerDefaultInstance(AppConfig.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AppConfig> PARSER;

    public static AppConfig getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppConfig parseFrom(
            InputStream input) throws
            InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
}
