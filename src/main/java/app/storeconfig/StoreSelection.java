package app.storeconfig;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

import java.io.InputStream;

public final class StoreSelection extends
        GeneratedMessageLite<StoreSelection, StoreSelection.StoreSelectionBuilder> implements
        MessageLiteOrBuilder {
    public static final int STOREID_FIELD_NUMBER = 1;

    public StoreSelection() {
        storeId_ = "";
    }

    /**
     * <code>string storeId = 1;</code>
     */
    private String storeId_;

    public static final class StoreSelectionBuilder
            extends
            GeneratedMessageLite.Builder<StoreSelection, StoreSelectionBuilder>
            implements
            MessageLiteOrBuilder {
        public StoreSelectionBuilder() {
            super(StoreSelection.getDefaultInstance());
        }

        /**
         * <code>string storeId = 1;</code>
         * @param value The storeId to set.
         */
        public final void setStoreId(String value) {
            copyOnWrite();
            StoreSelection.setStoreId(this.instance, value);
        }
    }

    public static void setStoreId(
            StoreSelection instance, String value) {
        instance.getClass();
        value.getClass();
        instance.storeId_ = value;
    }

    /**
     * <code>string storeId = 1;</code>
     * @return The storeId.
     */
    public final String getStoreId() {
        return this.storeId_;
    }

    @Override
    public final Object m(
            GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StoreSelection();
            }
            case NEW_BUILDER: {
                return new StoreSelectionBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "storeId_",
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
                Parser<StoreSelection> parser = PARSER;
                if (parser == null) {
                    synchronized (StoreSelection.class) {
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

    private static final StoreSelection DEFAULT_INSTANCE;
    static {
        StoreSelection defaultInstance = new StoreSelection();
        GeneratedMessageLite.registerDefaultInstance(StoreSelection.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static StoreSelection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StoreSelection> PARSER;

    public static StoreSelection getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StoreSelection parseFrom(
            InputStream input) throws
            InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoreSelectionBuilder newBuilder() {
        StoreSelection instance = DEFAULT_INSTANCE;
        instance.getClass();
        StoreSelectionBuilder builder =
                (StoreSelectionBuilder) instance.m(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
        return builder;
    }
}
