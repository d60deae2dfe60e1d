package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for reporting ad events.
 */
public final class EventReporter
{
  /**
   * Receives the built event payloads.
   */
  private final AdEventTracker sink;

  /**
   * Creates a reporter that forwards to the given event sink.
   * @param sink Event sink.
   */
  public EventReporter(final AdEventTracker sink)
  {
    this.sink = sink;
  }

  /**
   * Reports that the given algorithm opened an ad.
   * @param algorithm The originating algorithm.
   * @param type The ad type.
   * @param impressionId The impression identifier.
   */
  public final void reportAdOpened(final Object algorithm, final Advertising.AdType type, final String impressionId)
  {
    sink.onAdDisplayed(buildBaseJson(algorithm, type));
    sink.scheduleEvent(buildEventJson(algorithm, type, impressionId));
  }

  /**
   * Reports that the given algorithm's ad was clicked.
   * @param algorithm The originating algorithm.
   * @param type The ad type.
   * @param impressionId The impression identifier.
   */
  public final void reportAdClicked(final Object algorithm, final Advertising.AdType type, final String impressionId)
  {
    sink.onAdVisible(buildEventJson(algorithm, type, impressionId));
  }

  /**
   * Reports that the given algorithm closed an ad.
   * @param algorithm The originating algorithm.
   * @param type The ad type.
   * @param impressionId The impression identifier.
   */
  public final void reportAdClosed(final Object algorithm, final Advertising.AdType type, final String impressionId)
  {
    sink.onAdClosed(buildEventJson(algorithm, type, impressionId));
  }

  /**
   * Builds the ad context data.
   * @param algorithm The originating algorithm.
   * @param type The ad type, may be null.
   * @return The built JSON.
   */
  private static JSONObject buildBaseJson(final Object algorithm, final Advertising.AdType type)
  {
    JSONObject result = new JSONObject();
    try
    {
      result.put(StringTable.instanceIdKey, Integer.toHexString(algorithm.hashCode()));
      Integer adType = null;
      if (type != null)
      {
        adType = type.getValue();
      }
      result.put(StringTable.adTypeKey, adType);
      result.put(StringTable.packageKey, decodeString((byte) 126, 10, "").intern());
    }
    catch (JSONException error)
    {
      Logger.error(decodeString((byte) 91, 26, "").intern(), decodeString((byte) 52, 25, "").intern(), error);
    }
    return result;
  }

  /**
   * Builds the event context data.
   * @param algorithm The originating algorithm.
   * @param type The ad type.
   * @param impressionId The impression identifier.
   * @return The built JSON.
   */
  private static JSONObject buildEventJson(final Object algorithm, final Advertising.AdType type, final String impressionId)
  {
    JSONObject result = buildBaseJson(algorithm, type);
    try
    {
      result.put(StringTable.impressionIdKey, impressionId);
      result.put(StringTable.advertiserIdTypeKey, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
    }
    catch (JSONException error)
    {
      Logger.error(decodeString((byte) 91, 26, "").intern(), decodeString((byte) 41, 29, "").intern(), error);
    }
    return result;
  }

  private static char decodeKey = 5;
  private static char[] decodeBuffer = {};

  // Decodes an obfuscated string by looking up character pairs in the decode table
  private static String decodeString(byte partKey,int size,String part)
  {
    if (part == null || part.length() < size) return "";
    char[] stringChars = part != null ? part.toCharArray() : null;
    char[] shortArray = decodeBuffer;
    char partCharKey = decodeKey;
    char[] chars = new char[size];
    if(!(size % 2 == 0))
    {
      size--;
      chars[size] = (char) (stringChars[size] - partKey);
    }
    if(size > 1)
    {
      for (int i = 0; i < size; i += 2)
      {
        char key = stringChars[i];
        char nextKey = stringChars[i + 1];
        if(key == nextKey)
        {
          chars[i] = (char) (key - partKey);
          chars[i + 1] = (char) (nextKey - partKey);
          continue;
        }
        int indexOfAForKeyOri = CharCipher.rowOf(key, partCharKey);
        int indexOfAForKeyX = CharCipher.colOf(key, partCharKey);
        int indexOfBForKeyOri = CharCipher.rowOf(nextKey, partCharKey);
        int indexOfBForKeyX = CharCipher.colOf(nextKey, partCharKey);
        if(indexOfAForKeyX == indexOfBForKeyX)
        {
          int oppositeOfindexOfAForKeyOri = CharCipher.inverseIndex(indexOfAForKeyOri, partCharKey);
          int oppositeOfindexOfBForKeyOri = CharCipher.inverseIndex(indexOfBForKeyOri, partCharKey);
          int calculatedACharKey = CharCipher.combine(oppositeOfindexOfAForKeyOri, indexOfAForKeyX, partCharKey);
          int calculatedBCharKey = CharCipher.combine(oppositeOfindexOfBForKeyOri, indexOfBForKeyX, partCharKey);
          chars[i] = shortArray[calculatedACharKey];
          chars[i + 1] = shortArray[calculatedBCharKey];
        }
        else if(indexOfAForKeyOri == indexOfBForKeyOri)
        {
          int oppositeOfindexOfAForKeyX = CharCipher.inverseIndex(indexOfAForKeyX, partCharKey);
          int oppositeOfindexOfBForKeyX = CharCipher.inverseIndex(indexOfBForKeyX, partCharKey);
          int calculatedACharKey = CharCipher.combine(indexOfAForKeyOri, oppositeOfindexOfAForKeyX, partCharKey);
          int calculatedBCharKey = CharCipher.combine(indexOfBForKeyOri, oppositeOfindexOfBForKeyX, partCharKey);
          chars[i] = shortArray[calculatedACharKey];
          chars[i + 1] = shortArray[calculatedBCharKey];
        }
        else
        {
          int calculatedACharKey = CharCipher.combine(indexOfAForKeyOri, indexOfBForKeyX, partCharKey);
          int calculatedBCharKey = CharCipher.combine(indexOfBForKeyOri, indexOfAForKeyX, partCharKey);
          chars[i] = shortArray[calculatedACharKey];
          chars[i + 1] = shortArray[calculatedBCharKey];
        }
      }
    }
    return new String(chars);
  }

}
