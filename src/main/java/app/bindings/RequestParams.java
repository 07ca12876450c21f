/*
 * Turns a RequestData record into seven typed final fields by casting each matching field of the
 * record.
 */
package app.bindings;

import app.model.RequestData;

public final class RequestParams {
  public final Long startTime;
  public final ItemSpec range;
  public final DateSpec filter;
  public final Integer pageSize;
  public final Integer offset;
  public final Integer limit;
  public final Integer maxResults;

  public RequestParams(RequestData record) {
    // A field of another type throws ClassCastException here; a null field casts fine and stays
    // null.
    this.startTime = (Long) record.startTime;
    this.range = (ItemSpec) record.range;
    this.filter = (DateSpec) record.filter;
    this.pageSize = (Integer) record.pageSize;
    this.offset = (Integer) record.offset;
    this.limit = (Integer) record.limit;
    this.maxResults = (Integer) record.maxResults;
  }
}
