/*
 * Describes a request for the data associated with one source record, identified by a UID and an
 * interval data type, plus the kinds of associated data wanted. Builder collects each wanted kind
 * as a data type name string and checks that the UID and source type are present. The constructor
 * wraps the name lists as unmodifiable views. Typed getters turn the names back into data type
 * objects on each call. writeToParcel writes the UID, the source type and the six name lists as
 * SafeParcel fields 1 to 8, which ReadAssociatedDataRequestCreator reads back into the same
 * constructor.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ReadAssociatedDataRequest extends AbstractSafeParcelable {
    /**
     * Every list field holds names taken from getName(), not data type objects, so this class
     * parcels and compares plain strings.
     */
    public final List<String> cumulativeDataTypes;
    public final List<String> countDataTypes;
    public final String sourceDataUid;
    public final List<String> intervalDataTypes;
    public final List<String> sampleDataTypes;
    public final String sourceDataType;
    public final List<String> seriesDataTypes;
    public final List<String> statisticalDataTypes;

    /**
     * Each add method appends a name in call order. Duplicates are kept, so adding the same type
     * twice requests it twice.
     */
    public static final class Builder {
        public final ImmutableList.Builder<String> cumulativeDataTypes = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<String> countDataTypes = new ImmutableList.Builder<>();
        /**
         * This field is public and mutable, so it can be assigned without going through the
         * setter's check. build() checks it again for that reason.
         */
        public String sourceDataUid;
        public final ImmutableList.Builder<String> intervalDataTypes = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<String> sampleDataTypes = new ImmutableList.Builder<>();
        public String sourceDataType;
        public final ImmutableList.Builder<String> seriesDataTypes = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<String> statisticalDataTypes = new ImmutableList.Builder<>();

        /**
         * Unlike the other add methods, this one takes any DataType. getCountDataTypes likewise
         * returns the names as plain DataType values.
         */
        public Builder addCountDataType(DataType dataType) {
            this.countDataTypes.add(dataType.getName());
            return this;
        }

        public Builder addCumulativeDataType(CumulativeDataType cumulativeDataType) {
            this.cumulativeDataTypes.add(cumulativeDataType.getName());
            return this;
        }

        public Builder addIntervalDataType(IntervalDataType intervalDataType) {
            this.intervalDataTypes.add(intervalDataType.getName());
            return this;
        }

        public Builder addSampleDataType(SampleDataType sampleDataType) {
            this.sampleDataTypes.add(sampleDataType.getName());
            return this;
        }

        public Builder addSeriesDataType(SeriesDataType seriesDataType) {
            this.seriesDataTypes.add(seriesDataType.getName());
            return this;
        }

        public Builder addStatisticalDataType(StatisticalDataType statisticalDataType) {
            this.statisticalDataTypes.add(statisticalDataType.getName());
            return this;
        }

        public ReadAssociatedDataRequest build() {
            // A field that was never set fails here with IllegalStateException. A bad value passed
            // to a setter fails earlier with IllegalArgumentException.
            Preconditions.checkState(!Strings.isNullOrEmpty(this.sourceDataUid), "Source UID needs to be set.");
            Preconditions.checkState(!Strings.isNullOrEmpty(this.sourceDataType), "Source data type needs to be set.");
            // The arguments follow the constructor's order: uid, type, interval, sample,
            // cumulative, statistical, count, series. This is not the order the fields are
            // declared in, so check it when adding a list.
            return new ReadAssociatedDataRequest(this.sourceDataUid, this.sourceDataType, this.intervalDataTypes.build(), this.sampleDataTypes.build(), this.cumulativeDataTypes.build(), this.statisticalDataTypes.build(), this.countDataTypes.build(), this.seriesDataTypes.build());
        }

        /**
         * Only interval types can be the source, and getSourceDataType resolves the stored name
         * through IntervalDataTypes only.
         */
        public Builder setSourceDataType(IntervalDataType intervalDataType) {
            Preconditions.checkArgument(intervalDataType != null, "Source data type can not be null");
            this.sourceDataType = intervalDataType.getName();
            return this;
        }

        public Builder setSourceDataUid(String sourceDataUid) {
            Preconditions.checkArgument(!Strings.isNullOrEmpty(sourceDataUid), "Source UID can not be null or empty");
            this.sourceDataUid = sourceDataUid;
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
        // The lists are compared in order. A request that adds types A then B is not equal to one
        // that adds B then A, even though both ask for the same data.
        return Objects.equals(this.sourceDataUid, readAssociatedDataRequest.sourceDataUid) && Objects.equals(this.sourceDataType, readAssociatedDataRequest.sourceDataType) && Objects.equals(this.intervalDataTypes, readAssociatedDataRequest.intervalDataTypes) && Objects.equals(this.sampleDataTypes, readAssociatedDataRequest.sampleDataTypes) && Objects.equals(this.cumulativeDataTypes, readAssociatedDataRequest.cumulativeDataTypes) && Objects.equals(this.statisticalDataTypes, readAssociatedDataRequest.statisticalDataTypes) && Objects.equals(this.countDataTypes, readAssociatedDataRequest.countDataTypes) && Objects.equals(this.seriesDataTypes, readAssociatedDataRequest.seriesDataTypes);
    }

    /**
     * Each call builds a new ImmutableList by resolving every stored name, so callers should keep
     * the result rather than call this in a loop.
     */
    public List<DataType> getCountDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.countDataTypes) {
            listBuilder.add(DataTypeHelper.dataTypeFromName(name));
        }
        return listBuilder.build();
    }

    public List<CumulativeDataType> getCumulativeDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.cumulativeDataTypes) {
            // If a stored name resolves to a type that is not a CumulativeDataType, this cast
            // throws ClassCastException.
            listBuilder.add((CumulativeDataType) DataTypeHelper.dataTypeFromName(name));
        }
        return listBuilder.build();
    }

    public List<IntervalDataType> getIntervalDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.intervalDataTypes) {
            listBuilder.add(IntervalDataTypes.fromName(name));
        }
        return listBuilder.build();
    }

    public List<SampleDataType> getSampleDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.sampleDataTypes) {
            listBuilder.add(SampleDataTypes.fromName(name));
        }
        return listBuilder.build();
    }

    public List<SeriesDataType> getSeriesDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.seriesDataTypes) {
            listBuilder.add(SeriesDataTypes.fromName(name));
        }
        return listBuilder.build();
    }

    public IntervalDataType getSourceDataType() {
        return IntervalDataTypes.fromName(this.sourceDataType);
    }

    public String getSourceDataUid() {
        return this.sourceDataUid;
    }

    public List<StatisticalDataType> getStatisticalDataTypes() {
        ImmutableList.Builder listBuilder = new ImmutableList.Builder();
        for (String name : this.statisticalDataTypes) {
            listBuilder.add((StatisticalDataType) DataTypeHelper.dataTypeFromName(name));
        }
        return listBuilder.build();
    }

    @Override
    public int hashCode() {
        // This hashes the same eight values that equals compares, and in the same order-sensitive
        // way, so equal requests hash alike.
        return Arrays.hashCode(new Object[]{this.sourceDataUid, this.sourceDataType, this.intervalDataTypes, this.sampleDataTypes, this.cumulativeDataTypes, this.statisticalDataTypes, this.countDataTypes, this.seriesDataTypes});
    }

    public ReadAssociatedDataRequest(String sourceDataUid, String sourceDataType, List<String> intervalDataTypes, List<String> sampleDataTypes, List<String> cumulativeDataTypes, List<String> statisticalDataTypes, List<String> countDataTypes, List<String> seriesDataTypes) {
        this.sourceDataUid = sourceDataUid;
        this.sourceDataType = sourceDataType;
        // Every list must be non-null, because Collections.unmodifiableList throws
        // NullPointerException on null. The result is a read-only view of the list that was passed
        // in.
        this.intervalDataTypes = Collections.unmodifiableList(intervalDataTypes);
        this.sampleDataTypes = Collections.unmodifiableList(sampleDataTypes);
        this.cumulativeDataTypes = Collections.unmodifiableList(cumulativeDataTypes);
        this.statisticalDataTypes = Collections.unmodifiableList(statisticalDataTypes);
        this.countDataTypes = Collections.unmodifiableList(countDataTypes);
        this.seriesDataTypes = Collections.unmodifiableList(seriesDataTypes);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields 1 to 8 must match the cases in ReadAssociatedDataRequestCreator. Renumbering a
        // field here without changing it there makes that value be skipped as an unknown field
        // when read.
        int beginWrite = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getSourceDataUid(), false);
        SafeParcelWriter.writeString(parcel, 2, this.sourceDataType, false);
        SafeParcelWriter.writeStringList(parcel, 3, this.intervalDataTypes, false);
        SafeParcelWriter.writeStringList(parcel, 4, this.sampleDataTypes, false);
        SafeParcelWriter.writeStringList(parcel, 5, this.cumulativeDataTypes, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.statisticalDataTypes, false);
        SafeParcelWriter.writeStringList(parcel, 7, this.countDataTypes, false);
        SafeParcelWriter.writeStringList(parcel, 8, this.seriesDataTypes, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginWrite);
    }

    public static final Parcelable.Creator<ReadAssociatedDataRequest> CREATOR = new ReadAssociatedDataRequestCreator();
}
