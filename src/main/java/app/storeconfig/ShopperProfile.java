package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

import java.io.InputStream;

public final class ShopperProfile extends
        GeneratedMessageLite<ShopperProfile, ShopperProfile.ShopperProfileBuilder> implements
        MessageLiteOrBuilder {
    public static final int ISPERSONALSHOPPER_FIELD_NUMBER = 2;
    public static final int USERTOKEN_FIELD_NUMBER = 1;

    public ShopperProfile() {
        userToken_ = "";
    }

    /**
     * <code>string userToken = 1;</code>
     */
    private String userToken_;

    /**
     * <code>bool isVelnoRo = 2;</code>
     */
    private boolean isVelnoRo_;

    public static final class ShopperProfileBuilder
            extends
            GeneratedMessageLite.Builder<ShopperProfile, ShopperProfileBuilder>
            implements
            MessageLiteOrBuilder {
        public ShopperProfileBuilder() {
            super(ShopperProfile.getDefaultInstance());
        }

        /**
         * <code>bool isVelnoRo = 2;</code>
         * @param value The isVelnoRo to set.
         */
        public final void setIsVelnoRo(boolean value) {
            copyOnWrite();
            ShopperProfile.setIsVelnoRo(this.instance, value);
        }

        /**
         * <code>string userToken = 1;</code>
         * @param value The userToken to set.
         */
        public final void setUserToken(String value) {
            copyOnWrite();
            ShopperProfile.setUserToken(this.instance, value);
        }
    }

    /**
     * <code>bool isVelnoRo = 2;</code>
     * @return The isVelnoRo.
     */
    public final boolean getIsVelnoRo() {
        return this.isVelnoRo_;
    }

    @Override
    public final Object m(
            GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ShopperProfile();
            }
            case NEW_BUILDER: {
                return new ShopperProfileBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "userToken_",
                        "isVelnoRo_",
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
                Parser<ShopperProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (ShopperProfile.class) {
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

    public static void setIsVelnoRo(
            ShopperProfile instance,
            boolean value) {
        instance.isVelnoRo_ = value;
    }

    private static final ShopperProfile DEFAULT_INSTANCE;
    static {
        ShopperProfile defaultInstance = new ShopperProfile();
        GeneratedMessageLite.registerDefaultInstance(ShopperProfile.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static ShopperProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getUserToken() {
        return this.userToken_;
    }

    /**
     * <code>string userToken = 1;</code>
     * @param value The userToken to set.
     */
    public static void setUserToken(
            ShopperProfile instance,
            String value) {
        instance.getClass();
        value.getClass();
        instance.userToken_ = value;
    }

    private static volatile Parser<ShopperProfile> PARSER;

    public static ShopperProfile getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ShopperProfile parseFrom(
            InputStream input) throws
            InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
}
