package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import core.services.platform.play.common.internal.parcel.AbstractParcelable;

import com.google.android.libraries.healthdata.internal.zzbw;
import com.google.android.libraries.healthdata.internal.zzbx;
import com.google.android.libraries.healthdata.internal.zzci;

import shared.common.base.parcel.io.MatrixUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Request for one source record, given by UID and interval data type, plus the data types to read
 * with it. Types are stored as their names so the request parcels as plain strings. The getters
 * turn the names back into type objects.
 */
public final class ReadAssociatedDataRequest extends AbstractParcelable {
    public final List<String> cumulativeDataTypes;
    public final List<String> countDataTypes;
    public final String sourceDataUid;
    public final List<String> intervalDataTypes;
    public final List<String> sampleDataTypes;
    public final String sourceDataType;
    public final List<String> seriesDataTypes;
    public final List<String> statisticalDataTypes;

    public static final class Builder {
        public final zzci<String> cumulativeDataTypes = new zzci<>();
        public final zzci<String> countDataTypes = new zzci<>();
        public String sourceDataUid;
        public final zzci<String> intervalDataTypes = new zzci<>();
        public final zzci<String> sampleDataTypes = new zzci<>();
        public String sourceDataType;
        public final zzci<String> seriesDataTypes = new zzci<>();
        public final zzci<String> statisticalDataTypes = new zzci<>();

        /**
         * Unlike the other adders, this accepts any DataType. getCountDataTypes resolves the name
         * through DataTypeHelper.
         */
        public Builder addCountDataType(DataType dataType) {
            this.countDataTypes.zze(dataType.getName());
            return this;
        }

        public Builder addCumulativeDataType(CumulativeDataType cumulativeDataType) {
            this.cumulativeDataTypes.zze(cumulativeDataType.getName());
            return this;
        }

        public Builder addIntervalDataType(IntervalDataType intervalDataType) {
            this.intervalDataTypes.zze(intervalDataType.getName());
            return this;
        }

        public Builder addSampleDataType(SampleDataType sampleDataType) {
            this.sampleDataTypes.zze(sampleDataType.getName());
            return this;
        }

        public Builder addSeriesDataType(SeriesDataType seriesDataType) {
            this.seriesDataTypes.zze(seriesDataType.getName());
            return this;
        }

        public Builder addStatisticalDataType(StatisticalDataType statisticalDataType) {
            this.statisticalDataTypes.zze(statisticalDataType.getName());
            return this;
        }

        /**
         * Both source fields must be set before building. Each type list may stay empty.
         */
        public ReadAssociatedDataRequest build() {
            zzbw.zzk(!zzbx.zzc(this.sourceDataUid), "Source UID needs to be set.");
            zzbw.zzk(!zzbx.zzc(this.sourceDataType), "Source data type needs to be set.");
            return new ReadAssociatedDataRequest(this.sourceDataUid, this.sourceDataType, this.intervalDataTypes.zzg(), this.sampleDataTypes.zzg(), this.cumulativeDataTypes.zzg(), this.statisticalDataTypes.zzg(), this.countDataTypes.zzg(), this.seriesDataTypes.zzg());
        }

        /**
         * Only interval data types can be a source. getSourceDataType resolves the stored name
         * with IntervalDataTypes.fromName.
         */
        public Builder setSourceDataType(IntervalDataType intervalDataType) {
            zzbw.zze(intervalDataType != null, "Source data type can not be null");
            this.sourceDataType = intervalDataType.getName();
            return this;
        }

        /**
         * Null and empty UIDs are checked here as well as in build().
         */
        public Builder setSourceDataUid(String str) {
            zzbw.zze(!zzbx.zzc(str), "Source UID can not be null or empty");
            this.sourceDataUid = str;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadAssociatedDataRequest)) {
            return false;
        }
        ReadAssociatedDataRequest readAssociatedDataRequest = (ReadAssociatedDataRequest) obj;
        // Compares the same eight fields that hashCode hashes. A new field must be added to both.
        return Objects.equals(this.sourceDataUid, readAssociatedDataRequest.sourceDataUid) && Objects.equals(this.sourceDataType, readAssociatedDataRequest.sourceDataType) && Objects.equals(this.intervalDataTypes, readAssociatedDataRequest.intervalDataTypes) && Objects.equals(this.sampleDataTypes, readAssociatedDataRequest.sampleDataTypes) && Objects.equals(this.cumulativeDataTypes, readAssociatedDataRequest.cumulativeDataTypes) && Objects.equals(this.statisticalDataTypes, readAssociatedDataRequest.statisticalDataTypes) && Objects.equals(this.countDataTypes, readAssociatedDataRequest.countDataTypes) && Objects.equals(this.seriesDataTypes, readAssociatedDataRequest.seriesDataTypes);
    }

    /**
     * Each getter builds a new list on every call by resolving the stored names. Call it once and
     * keep the result when looping.
     */
    public List<DataType> getCountDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.countDataTypes) {
            listBuilder.zze(DataTypeHelper.dataTypeFromName(string));
        }
        return listBuilder.zzg();
    }

    /**
     * The cast assumes every stored name resolves to a CumulativeDataType. A name of another kind,
     * such as one from a parcel, fails here with ClassCastException rather than when it was
     * stored.
     */
    public List<CumulativeDataType> getCumulativeDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.cumulativeDataTypes) {
            listBuilder.zze((CumulativeDataType) DataTypeHelper.dataTypeFromName(string));
        }
        return listBuilder.zzg();
    }

    public List<IntervalDataType> getIntervalDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.intervalDataTypes) {
            listBuilder.zze(IntervalDataTypes.fromName(string));
        }
        return listBuilder.zzg();
    }

    public List<SampleDataType> getSampleDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.sampleDataTypes) {
            listBuilder.zze(SampleDataTypes.fromName(string));
        }
        return listBuilder.zzg();
    }

    public List<SeriesDataType> getSeriesDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.seriesDataTypes) {
            listBuilder.zze(SeriesDataTypes.fromName(string));
        }
        return listBuilder.zzg();
    }

    public IntervalDataType getSourceDataType() {
        return IntervalDataTypes.fromName(this.sourceDataType);
    }

    public String getSourceDataUid() {
        return this.sourceDataUid;
    }

    public List<StatisticalDataType> getStatisticalDataTypes() {
        zzci listBuilder = new zzci();
        for (String string : this.statisticalDataTypes) {
            listBuilder.zze((StatisticalDataType) DataTypeHelper.dataTypeFromName(string));
        }
        return listBuilder.zzg();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.sourceDataUid, this.sourceDataType, this.intervalDataTypes, this.sampleDataTypes, this.cumulativeDataTypes, this.statisticalDataTypes, this.countDataTypes, this.seriesDataTypes});
    }

    /**
     * Argument order follows the parcel field ids 1 to 8. Every list must be non-null, since
     * Collections.unmodifiableList rejects null. The fields are read-only views over the given
     * lists, not copies.
     */
    public ReadAssociatedDataRequest(String str, String str2, List<String> list, List<String> list2, List<String> list3, List<String> list4, List<String> list5, List<String> list6) {
        this.sourceDataUid = str;
        this.sourceDataType = str2;
        this.intervalDataTypes = Collections.unmodifiableList(list);
        this.sampleDataTypes = Collections.unmodifiableList(list2);
        this.cumulativeDataTypes = Collections.unmodifiableList(list3);
        this.statisticalDataTypes = Collections.unmodifiableList(list4);
        this.countDataTypes = Collections.unmodifiableList(list5);
        this.seriesDataTypes = Collections.unmodifiableList(list6);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 8 must match the cases in ReadAssociatedDataRequestCreator. Renumbering
        // one makes the reader put the value in the wrong field or skip it as unknown.
        int beginWrite = MatrixUtils.beginWrite(parcel);
        MatrixUtils.writeString(parcel, 1, getSourceDataUid(), false);
        MatrixUtils.writeString(parcel, 2, this.sourceDataType, false);
        MatrixUtils.writeStringList(parcel, 3, this.intervalDataTypes, false);
        MatrixUtils.writeStringList(parcel, 4, this.sampleDataTypes, false);
        MatrixUtils.writeStringList(parcel, 5, this.cumulativeDataTypes, false);
        MatrixUtils.writeStringList(parcel, 6, this.statisticalDataTypes, false);
        MatrixUtils.writeStringList(parcel, 7, this.countDataTypes, false);
        MatrixUtils.writeStringList(parcel, 8, this.seriesDataTypes, false);
        MatrixUtils.endWrite(parcel, beginWrite);
    }

    public static final Parcelable.Creator<ReadAssociatedDataRequest> CREATOR = new ReadAssociatedDataRequestCreator();
}
