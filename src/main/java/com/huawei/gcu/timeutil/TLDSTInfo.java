/*
 * Holds a daylight-saving rule: an offset kept within 1..120, plus a start and an end
 * TLDayLightDate transition. The values come either from defaults or from the caller.
 * hasSameDSTInfo compares two rules by comparing the offsets and passing each pair of dates to
 * TLDayLightDate.hasSameRules.
 */
package com.huawei.gcu.timeutil;

public class TLDSTInfo
{
  
  public static final int dstOffset = 60;
  
  public static final int min = 1;
  
  public static final int max = 120;
  
  private int offset;
  
  private TLDayLightDate startDayLightDate;
  
  private TLDayLightDate endDayLightDate;
  
  /**
   * The default rule has offset 60, starts in month 4 and ends in month 10. Each call to the
   * TLDayLightDate factories creates new date objects.
   */
  public TLDSTInfo()
  {
    this.offset = dstOffset;
    this.startDayLightDate = TLDayLightDate.getStartDayLightDate();
    this.endDayLightDate = TLDayLightDate.getEndDayLightDate();
  }
  
  public TLDSTInfo(int offset, TLDayLightDate startDayLightTimeDate, TLDayLightDate endDayLightTimeDate)
  {
    // Applies the same bounds check as setOffset. The two dates are stored without a null check.
    if ((offset > max) || (offset < min)) {
      throw new IllegalArgumentException("The 'offset' should be [1-120].");
    }
    this.offset = offset;
    this.startDayLightDate = startDayLightTimeDate;
    this.endDayLightDate = endDayLightTimeDate;
  }
  
  /**
   * Returns true only when the offsets are equal and both date pairs match on every field. A null
   * argument, or a null stored start or end date, throws NullPointerException.
   */
  public boolean hasSameDSTInfo(TLDSTInfo t_tLDSTInfo)
  {
    boolean hasSameDSTInfo = false;
    if ((this.offset == t_tLDSTInfo.offset) && (this.startDayLightDate.hasSameRules(t_tLDSTInfo.getStartDayLightDate())) && (this.endDayLightDate.hasSameRules(t_tLDSTInfo.getEndDayLightDate()))) {
      hasSameDSTInfo = true;
    }
    return hasSameDSTInfo;
  }
  
  public int getOffset()
  {
    return this.offset;
  }
  
  public void setOffset(int offset)
  {
    if ((offset > max) || (offset < min)) {
      throw new IllegalArgumentException("The 'offset' should be [1-120].");
    }
    this.offset = offset;
  }
  
  public TLDayLightDate getStartDayLightDate()
  {
    return this.startDayLightDate;
  }
  
  public void setStartDayLightDate(TLDayLightDate startDayLightDate)
  {
    this.startDayLightDate = startDayLightDate;
  }
  
  public TLDayLightDate getEndDayLightDate()
  {
    return this.endDayLightDate;
  }
  
  public void setEndDayLightDate(TLDayLightDate endDayLightDate)
  {
    this.endDayLightDate = endDayLightDate;
  }
}
