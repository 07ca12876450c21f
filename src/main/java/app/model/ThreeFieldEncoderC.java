/*
 * Encoder for ThreeFieldRecordB values, shared through INSTANCE; class loading builds a ProtoTag
 * property map with the default encoding mode for each of three tags and passes each to b0_2.d.
 */
package app.model;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class ThreeFieldEncoderC implements ObjectEncoder {
    public static final ThreeFieldEncoderC INSTANCE = new ThreeFieldEncoderC();

    static {
        // Field properties for tags 1 to 3.
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(1, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(2, EncodingMode.DEFAULT)));
        androidx.appcompat.widget.b0_2.d(PropertyMaps.of(ProtoTag.class, new TaggedField(3, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts come first, so a wrong argument type fails with ClassCastException.
        ThreeFieldRecordB record = (ThreeFieldRecordB) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
