package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SevenStringParcelCreator implements Parcelable.Creator<SevenStringParcel> {
    @Override
    public SevenStringParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.t(in);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        String sixth = null;
        String seventh = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch ((char) (header & '\uffff')) {
                case '\u0001':
                    first = SafeParcelReader.f(in, header);
                    break;
                case '\u0002':
                    second = SafeParcelReader.f(in, header);
                    break;
                case '\u0003':
                    third = SafeParcelReader.f(in, header);
                    break;
                case '\u0004':
                    fourth = SafeParcelReader.f(in, header);
                    break;
                case '\u0005':
                    fifth = SafeParcelReader.f(in, header);
                    break;
                case '\u0006':
                    sixth = SafeParcelReader.f(in, header);
                    break;
                case '\u0007':
                    seventh = SafeParcelReader.f(in, header);
                    break;
                default:
                    SafeParcelReader.s(in, header);
                    break;
            }
        }
        SafeParcelReader.k(in, end);
        return new SevenStringParcel(first, second, third, fourth, fifth, sixth, seventh);
    }

    @Override
    public SevenStringParcel[] newArray(int size) {
        return new SevenStringParcel[size];
    }
}
