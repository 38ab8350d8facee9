/*
 * Bundles the time settings of one element identified by neID: zone text, zone name, a DST flag, a
 * TLDSTInfo rule and a zone offset in minutes. Only the offset is validated, in both the
 * constructor and its setter. All other fields are stored as given.
 */
package com.huawei.gcu.timeutil;

public class TLExTnDInfo
{
  /**
   * Values for dstFlag. Neither the constructor nor setDstFlag restricts dstFlag to these values.
   */
  public static final int dstEnabled = 1;
  public static final int dstDisabled = 0;
  public static final int unSupportable = 2;
  public static final int offset = 0;
  public static final String UTC = "UTC";
  public static final String UTCtimeZone = "(UTC+00:00)";
  public static final int defaultNeID = 10000;
  private int neID;
  private String timeZone;
  private String timeZoneName;
  private int dstFlag;
  private TLDSTInfo dstInfo;
  private int timeZoneOffset;
  
  /**
   * The defaults describe UTC with DST enabled and a new default TLDSTInfo (offset 60, months 4 to
   * 10).
   */
  public TLExTnDInfo()
  {
    this.neID = defaultNeID;
    this.timeZone = UTCtimeZone;
    this.timeZoneName = UTC;
    this.dstFlag = dstEnabled;
    this.dstInfo = new TLDSTInfo();
    this.timeZoneOffset = offset;
  }
  
  public TLExTnDInfo(int neID, String timeZone, String timeZoneName, int dstFlag, TLDSTInfo dstInfo, int timeZoneOffset)
  {
    // ±1080 minutes is ±18 hours, the same span TLDateTimeType accepts in milliseconds.
    if ((timeZoneOffset > 1080) || (timeZoneOffset < -1080)) {
      throw new IllegalArgumentException("The 'timeZoneOffset' should be [-1080~1080]min.");
    }
    this.neID = neID;
    this.timeZone = timeZone;
    this.timeZoneName = timeZoneName;
    this.dstFlag = dstFlag;
    this.dstInfo = dstInfo;
    this.timeZoneOffset = timeZoneOffset;
  }
  
  public int getNeID()
  {
    return this.neID;
  }
  
  public void setNeID(int neID)
  {
    this.neID = neID;
  }
  
  public String getTimeZone()
  {
    return this.timeZone;
  }
  
  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }
  
  public String getTimeZoneName()
  {
    return this.timeZoneName;
  }
  
  public void setTimeZoneName(String timeZoneName)
  {
    this.timeZoneName = timeZoneName;
  }
  
  public int getDstFlag()
  {
    return this.dstFlag;
  }
  
  public void setDstFlag(int dstFlag)
  {
    this.dstFlag = dstFlag;
  }
  
  public TLDSTInfo getDstInfo()
  {
    return this.dstInfo;
  }
  
  /**
   * Stored by reference, so later changes to the passed TLDSTInfo show through getDstInfo.
   */
  public void setDstInfo(TLDSTInfo dstInfo)
  {
    this.dstInfo = dstInfo;
  }
  
  public int getTimeZoneOffset()
  {
    return this.timeZoneOffset;
  }
  
  public void setTimeZoneOffset(int timeZoneOffset)
  {
    if ((timeZoneOffset > 1080) || (timeZoneOffset < -1080)) {
      throw new IllegalArgumentException("The 'timeZoneOffset' should be [-1080~1080]min.");
    }
    this.timeZoneOffset = timeZoneOffset;
  }
}
