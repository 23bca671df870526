/*
 * Holds the result of reading the data associated with a source record: a start and end time plus
 * six lists of interval, sample, series, cumulative, statistical and count data. Builder gathers
 * the items, truncates both times to milliseconds and checks that the start comes before the end.
 * It then hands the epoch millisecond values to the constructor, which turns them back into
 * Instants and wraps each list read-only. writeToParcel sends the times as millisecond longs in
 * fields 1 and 2 and the lists as typed lists in fields 3 to 8. ReadAssociatedDataResponseCreator
 * reads them back through the same constructor.
 */
package com.google.android.libraries.healthdata.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ReadAssociatedDataResponse extends AbstractSafeParcelable {
    /**
     * The times are kept at millisecond precision, because both the constructor and the parcel
     * carry them only as epoch milliseconds.
     */
    public final List<CountData> countData;
    public final List<CumulativeData> cumulativeData;
    public final Instant endTime;
    public final List<IntervalDataSet> intervalDataSets;
    public final List<SampleDataSet> sampleDataSets;
    public final List<SeriesDataSet> seriesDataSets;
    public final Instant startTime;
    public final List<StatisticalData> statisticalData;

    /**
     * Items are appended in call order, and the built lists keep that order. Guava's
     * ImmutableList.Builder throws NullPointerException when a null item is added.
     */
    public static final class Builder {
        public final ImmutableList.Builder<CountData> countData = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<CumulativeData> cumulativeData = new ImmutableList.Builder<>();
        public Instant endTime;
        public final ImmutableList.Builder<IntervalDataSet> intervalDataSets = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<SampleDataSet> sampleDataSets = new ImmutableList.Builder<>();
        public final ImmutableList.Builder<SeriesDataSet> seriesDataSets = new ImmutableList.Builder<>();
        public Instant startTime;
        public final ImmutableList.Builder<StatisticalData> statisticalData = new ImmutableList.Builder<>();

        public Builder addCountData(CountData countData) {
            this.countData.add(countData);
            return this;
        }

        public Builder addCumulativeData(CumulativeData cumulativeData) {
            this.cumulativeData.add(cumulativeData);
            return this;
        }

        public Builder addIntervalDataSet(IntervalDataSet intervalDataSet) {
            this.intervalDataSets.add(intervalDataSet);
            return this;
        }

        public Builder addSampleDataSet(SampleDataSet sampleDataSet) {
            this.sampleDataSets.add(sampleDataSet);
            return this;
        }

        public Builder addSeriesDataSet(SeriesDataSet seriesDataSet) {
            this.seriesDataSets.add(seriesDataSet);
            return this;
        }

        public Builder addStatisticalData(StatisticalData statisticalData) {
            this.statisticalData.add(statisticalData);
            return this;
        }

        public ReadAssociatedDataResponse build() {
            Preconditions.checkState(this.startTime != null, "startTime must be set");
            Preconditions.checkState(this.endTime != null, "endTime must be set");
            // The start must be strictly earlier than the end. For example, a start of
            // 10:00:00.0004 and an end of 10:00:00.0009 both truncate to 10:00:00.000, so they are
            // rejected as equal.
            Preconditions.checkState(this.startTime.isBefore(this.endTime), "startTime must be earlier than endTime");
            // The Instants are reduced to epoch milliseconds here and turned back into Instants by
            // the constructor, so the built object matches one rebuilt from a parcel.
            return new ReadAssociatedDataResponse(this.startTime.toEpochMilli(), this.endTime.toEpochMilli(), this.intervalDataSets.build(), this.sampleDataSets.build(), this.cumulativeData.build(), this.statisticalData.build(), this.countData.build(), this.seriesDataSets.build());
        }

        public Builder setEndTime(Instant instant) {
            // Truncating here drops any sub-millisecond part the parcel could not carry. Without
            // it, a response would not equal its parcel round-trip copy. A null instant throws
            // NullPointerException.
            this.endTime = instant.truncatedTo(ChronoUnit.MILLIS);
            return this;
        }

        public Builder setStartTime(Instant instant) {
            this.startTime = instant.truncatedTo(ChronoUnit.MILLIS);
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
        if (!(obj instanceof ReadAssociatedDataResponse)) {
            return false;
        }
        ReadAssociatedDataResponse readAssociatedDataResponse = (ReadAssociatedDataResponse) obj;
        // Lists are compared element by element in order, so the same items added in a different
        // order give unequal responses.
        return Objects.equals(this.startTime, readAssociatedDataResponse.startTime) && Objects.equals(this.endTime, readAssociatedDataResponse.endTime) && Objects.equals(this.intervalDataSets, readAssociatedDataResponse.intervalDataSets) && Objects.equals(this.sampleDataSets, readAssociatedDataResponse.sampleDataSets) && Objects.equals(this.cumulativeData, readAssociatedDataResponse.cumulativeData) && Objects.equals(this.statisticalData, readAssociatedDataResponse.statisticalData) && Objects.equals(this.countData, readAssociatedDataResponse.countData) && Objects.equals(this.seriesDataSets, readAssociatedDataResponse.seriesDataSets);
    }

    /**
     * Each list getter returns the read-only view made in the constructor, so callers cannot
     * change the response through it.
     */
    public List<CountData> getCountData() {
        return this.countData;
    }

    public List<CumulativeData> getCumulativeData() {
        return this.cumulativeData;
    }

    public Instant getEndTime() {
        return this.endTime;
    }

    public List<IntervalDataSet> getIntervalDataSets() {
        return this.intervalDataSets;
    }

    public List<SampleDataSet> getSampleDataSets() {
        return this.sampleDataSets;
    }

    public List<SeriesDataSet> getSeriesDataSets() {
        return this.seriesDataSets;
    }

    public Instant getStartTime() {
        return this.startTime;
    }

    public List<StatisticalData> getStatisticalData() {
        return this.statisticalData;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.startTime, this.endTime, this.intervalDataSets, this.sampleDataSets, this.cumulativeData, this.statisticalData, this.countData, this.seriesDataSets});
    }

    @Override
    public String toString() {
        // Format example: "ReadAssociatedDataResponse <start> - <end>" followed by one line per
        // list, such as "IntervalDataSets: [a, b, ]". Every element gets a trailing ", ", and an
        // empty list prints as "[]".
        StringBuilder stringBuilder = new StringBuilder(ReadAssociatedDataResponse.class.getSimpleName());
        stringBuilder.append(" ");
        stringBuilder.append(getStartTime());
        stringBuilder.append(" - ");
        stringBuilder.append(getEndTime());
        stringBuilder.append("\nIntervalDataSets: [");
        this.intervalDataSets.stream().forEach(intervalDataSet -> stringBuilder.append(intervalDataSet).append(", "));
        stringBuilder.append("]\nSampleDataSets: [");
        this.sampleDataSets.stream().forEach(sampleDataSet -> stringBuilder.append(sampleDataSet).append(", "));
        stringBuilder.append("]\nSeriesDataSets: [");
        this.seriesDataSets.stream().forEach(seriesDataSet -> stringBuilder.append(seriesDataSet).append(", "));
        stringBuilder.append("]\nCumulativeData: [");
        this.cumulativeData.stream().forEach(data -> stringBuilder.append(data).append(", "));
        stringBuilder.append("]\nStatisticalData: [");
        this.statisticalData.stream().forEach(data -> stringBuilder.append(data).append(", "));
        stringBuilder.append("]\nCountData: [");
        this.countData.stream().forEach(data -> stringBuilder.append(data).append(", "));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * This constructor does not check that start is before end; only Builder.build() does. The
     * time order therefore depends on the caller or the parcel contents.
     */
    public ReadAssociatedDataResponse(long startTimeMillis, long endTimeMillis, List<IntervalDataSet> intervalDataSets, List<SampleDataSet> sampleDataSets, List<CumulativeData> cumulativeData, List<StatisticalData> statisticalData, List<CountData> countData, List<SeriesDataSet> seriesDataSets) {
        this.startTime = TimeConversions.toInstant(startTimeMillis);
        this.endTime = TimeConversions.toInstant(endTimeMillis);
        // Every list must be non-null, because Collections.unmodifiableList throws
        // NullPointerException on null.
        this.intervalDataSets = Collections.unmodifiableList(intervalDataSets);
        this.sampleDataSets = Collections.unmodifiableList(sampleDataSets);
        this.cumulativeData = Collections.unmodifiableList(cumulativeData);
        this.statisticalData = Collections.unmodifiableList(statisticalData);
        this.countData = Collections.unmodifiableList(countData);
        this.seriesDataSets = Collections.unmodifiableList(seriesDataSets);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginWrite = SafeParcelWriter.beginObjectHeader(parcel);
        // The times go out as epoch-millisecond Long objects in fields 1 and 2. The list field
        // numbers 3 to 8 must stay in step with the cases in ReadAssociatedDataResponseCreator.
        SafeParcelWriter.writeLongObject(parcel, 1, Long.valueOf(this.startTime.toEpochMilli()), false);
        SafeParcelWriter.writeLongObject(parcel, 2, Long.valueOf(this.endTime.toEpochMilli()), false);
        SafeParcelWriter.writeTypedList(parcel, 3, getIntervalDataSets(), false);
        SafeParcelWriter.writeTypedList(parcel, 4, getSampleDataSets(), false);
        SafeParcelWriter.writeTypedList(parcel, 5, getCumulativeData(), false);
        SafeParcelWriter.writeTypedList(parcel, 6, getStatisticalData(), false);
        SafeParcelWriter.writeTypedList(parcel, 7, getCountData(), false);
        SafeParcelWriter.writeTypedList(parcel, 8, getSeriesDataSets(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginWrite);
    }

    public static final Parcelable.Creator<ReadAssociatedDataResponse> CREATOR = new ReadAssociatedDataResponseCreator();
}
