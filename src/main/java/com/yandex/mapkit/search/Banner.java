/*
 * Holds a banner record whose data lives in a native object reached through native methods, with
 * each field also cached on the Java side. The full constructor creates the native object and
 * fills every cache at once. The private handle constructor leaves the caches empty, so each
 * synchronized getter pulls its value from native code on first use and keeps it. serialize moves
 * the native object to or from an Archive as a byte buffer.
 */
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObject;
import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

public class Banner
    implements Serializable
{

    /**
     * title, text, disclaimers, url and counter must be non-null or an IllegalArgumentException is
     * thrown before any native call; extra, domain, geoObject and logId may be null and are stored
     * as given.
     */
    public Banner(String title, String text, String extra, List<String> disclaimers, String domain, String url, String counter, GeoObject geoObject, String logId)
    {
        if (title == null) {
            throw new IllegalArgumentException("Required field \"title\" cannot be null");
        }
        if (text == null) {
            throw new IllegalArgumentException("Required field \"text\" cannot be null");
        }
        if (disclaimers == null) {
            throw new IllegalArgumentException("Required field \"disclaimers\" cannot be null");
        }
        if (url == null) {
            throw new IllegalArgumentException("Required field \"url\" cannot be null");
        }
        if (counter == null) {
            throw new IllegalArgumentException("Required field \"counter\" cannot be null");
        } else {
            // Every flag is set true below, so getters on this instance return the constructor's
            // arguments, nulls included, and never call native code.
            nativeObject = init(title, text, extra, disclaimers, domain, url, counter, geoObject, logId);
            this.title = title;
            title__is_initialized = true;
            this.text = text;
            text__is_initialized = true;
            this.extra = extra;
            extra__is_initialized = true;
            this.disclaimers = disclaimers;
            disclaimers__is_initialized = true;
            this.domain = domain;
            domain__is_initialized = true;
            this.url = url;
            url__is_initialized = true;
            this.counter = counter;
            counter__is_initialized = true;
            this.geoObject = geoObject;
            geoObject__is_initialized = true;
            this.logId = logId;
            logId__is_initialized = true;
            return;
        }
    }

    /**
     * Leaves nativeObject null and every flag false; serialize with a reading Archive supplies the
     * native object that the getters then read from.
     */
    public Banner()
    {
    }

    /**
     * Wraps an existing native handle; the flags stay false, so each getter fetches its value from
     * that handle on its first call.
     */
    private Banner(NativeObject nativeObject)
    {
        this.nativeObject = nativeObject;
    }

    private native String getCounter__Native();

    private native List<String> getDisclaimers__Native();

    private native String getDomain__Native();

    private native String getExtra__Native();

    private native GeoObject getGeoObject__Native();

    private native String getLogId__Native();

    public static String getNativeName()
    {
        return "yandex::maps::mapkit::search::Banner";
    }

    private native String getText__Native();

    private native String getTitle__Native();

    private native String getUrl__Native();

    private native NativeObject init(String title, String text, String extra, List<String> disclaimers, 
            String domain, String url, String counter, GeoObject geoObject, String logId);

    private static native NativeObject loadNative(ByteBuffer buffer);

    private native ByteBuffer saveNative();

    /**
     * Every getter below follows the same pattern under the instance lock: the first call reads
     * the field from native code and sets its flag, and later calls return the cached value. A
     * null from native code is cached too and not fetched again.
     */
    public synchronized String getCounter()
    {
        if (!counter__is_initialized)
        {
            counter = getCounter__Native();
            counter__is_initialized = true;
        }
        return counter;
    }

    public synchronized List<String> getDisclaimers()
    {
        if (!disclaimers__is_initialized)
        {
            disclaimers = getDisclaimers__Native();
            disclaimers__is_initialized = true;
        }
        return disclaimers;
    }

    public synchronized String getDomain()
    {
        if (!domain__is_initialized)
        {
            domain = getDomain__Native();
            domain__is_initialized = true;
        }
        return domain;
    }

    public synchronized String getExtra()
    {
        if (!extra__is_initialized)
        {
            extra = getExtra__Native();
            extra__is_initialized = true;
        }
        return extra;
    }

    public synchronized GeoObject getGeoObject()
    {
        if (!geoObject__is_initialized)
        {
            geoObject = getGeoObject__Native();
            geoObject__is_initialized = true;
        }
        return geoObject;
    }

    public synchronized String getLogId()
    {
        if (!logId__is_initialized)
        {
            logId = getLogId__Native();
            logId__is_initialized = true;
        }
        return logId;
    }

    public synchronized String getText()
    {
        if (!text__is_initialized)
        {
            text = getText__Native();
            text__is_initialized = true;
        }
        return text;
    }

    public synchronized String getTitle()
    {
        if (!title__is_initialized)
        {
            title = getTitle__Native();
            title__is_initialized = true;
        }
        return title;
    }

    public synchronized String getUrl()
    {
        if (!url__is_initialized)
        {
            url = getUrl__Native();
            url__is_initialized = true;
        }
        return url;
    }

    @Override
    public void serialize(Archive archive)
    {
        // Reading: archive.add(null) yields the stored buffer, and loadNative rebuilds the native
        // object from it. Flags are not touched, so fields already cached keep their values and
        // only getters not yet called see the loaded data.
        if (archive.isReader())
        {
            nativeObject = loadNative(archive.add(null));
            return;
        } else
        {
            // the allocated buffer is not used
            ByteBuffer.allocateDirect(10);
            // Writing: saveNative encodes the native object into a buffer that is added to the
            // archive.
            archive.add(saveNative());
            return;
        }
    }

    /**
     * Handle to the native object; each field below is paired with a flag saying whether its
     * cached value is valid, since null alone cannot mark an unread field when null is a legal
     * value.
     */
    private NativeObject nativeObject;
    private boolean title__is_initialized;
    private String title;
    private boolean text__is_initialized;
    private String text;
    private boolean extra__is_initialized;
    private String extra;
    private boolean disclaimers__is_initialized;
    private List<String> disclaimers;
    private boolean domain__is_initialized;
    private String domain;
    private boolean url__is_initialized;
    private String url;
    private boolean counter__is_initialized;
    private String counter;
    private boolean geoObject__is_initialized;
    private GeoObject geoObject;
    private boolean logId__is_initialized;
    private String logId;
}
