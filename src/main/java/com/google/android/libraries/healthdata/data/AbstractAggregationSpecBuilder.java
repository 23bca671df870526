/*
 * Shared base for aggregation spec builders. It holds the data type and the origin filter, and
 * returns the concrete builder from getThis, so chained setters keep the subclass type until
 * build.
 */
package com.google.android.libraries.healthdata.data;

/**
 * Base builder of the {@link AggregationSpec}s.
 *
 * @param <B> Builder type.
 * @param <S> Spec type.
 * @param <T> DataType type.
 */
public abstract class AbstractAggregationSpecBuilder<
    B extends AbstractAggregationSpecBuilder<B, S, T>, S, T extends DataType> {

  public final T dataType;
  public DataOrigin dataOrigin = DataOrigin.all();

  public AbstractAggregationSpecBuilder(T dataType) {
    this.dataType = dataType;
  }

  public abstract B getThis();

  public abstract S build();

  /** Limits the aggregation to the data of one origin; all origins by default. */
  public B setDataOrigin(DataOrigin dataOrigin) {
    this.dataOrigin = dataOrigin;
    return getThis();
  }
}
