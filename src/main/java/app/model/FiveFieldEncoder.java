/*
 * Encoder for FiveFieldRecord values, shared through INSTANCE; loading the class builds one
 * ProtoTag property map with the default encoding mode per tag and passes each map to b0_2.d.
 */
package app.model;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class FiveFieldEncoder implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the static block below
     * runs.
     */
    public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

    static {
        // Field properties for tags 1 to 5.
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(1, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(2, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(3, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(4, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(5, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Casting first means a wrong argument type fails with ClassCastException.
        FiveFieldRecord record = (FiveFieldRecord) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
