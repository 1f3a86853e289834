/*
 * Wraps a list of Router objects in a native object, following the same pattern as Router one
 * level up. The list constructor sets up both the native data and the cache. getRouters fills the
 * cache from native code on first use when the instance came from a handle or an archive.
 */
package com.yandex.mapkit.search;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

public class RouterObjectMetadata
    implements Serializable
{

    /**
     * Only a null list is rejected here, with IllegalArgumentException before any native call; an
     * empty list passes this check.
     */
    public RouterObjectMetadata(List<Router> routers)
    {
        if (routers == null)
        {
            throw new IllegalArgumentException("Required field \"routers\" cannot be null");
        } else
        {
            nativeObject = init(routers);
            this.routers = routers;
            routers__is_initialized = true;
            return;
        }
    }

    public RouterObjectMetadata()
    {
        routers__is_initialized = false;
    }

    private RouterObjectMetadata(NativeObject nativeObject)
    {
        routers__is_initialized = false;
        this.nativeObject = nativeObject;
    }

    public static String getNativeName()
    {
        return "yandex::maps::mapkit::search::RouterObjectMetadata";
    }

    private native NativeObject init(List<Router> routers);

    private static native NativeObject loadNative(ByteBuffer buffer);

    private native List<Router> getRouters__Native();

    private native ByteBuffer saveNative();

    public synchronized List<Router> getRouters()
    {
        if (!routers__is_initialized)
        {
            routers = getRouters__Native();
            routers__is_initialized = true;
        }
        return routers;
    }

    @Override
    public void serialize(Archive archive)
    {
        // Reading replaces nativeObject with one loaded from the archive buffer; the routers flag
        // is kept, so a list cached earlier is still what getRouters returns.
        if (archive.isReader())
        {
            nativeObject = loadNative(archive.add(null));
            return;
        } else
        {
            // the allocated buffer is not used
            ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
            return;
        }
    }

    private NativeObject nativeObject;
    private boolean routers__is_initialized;
    private List<Router> routers;
}
