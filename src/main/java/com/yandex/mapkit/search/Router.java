/*
 * Describes a router by a list of Type values, AUTO or MASS_TRANSIT, stored in a native object
 * with a lazily filled Java cache of the list. Constructing with a list builds the native object
 * and caches the list. The handle constructor defers reading to getTypes, and serialize swaps the
 * native object through an Archive buffer.
 */
package com.yandex.mapkit.search;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

public class Router
    implements Serializable
{
    public enum Type
    {
        AUTO,
        MASS_TRANSIT
    }


    public Router(List<Type> types)
    {
        if (types == null)
        {
            throw new IllegalArgumentException("Required field \"types\" cannot be null");
        } else
        {
            nativeObject = init(types);
            this.types = types;
            types__is_initialized = true;
            return;
        }
    }

    public Router()
    {
        types__is_initialized = false;
    }

    private Router(NativeObject nativeObject)
    {
        types__is_initialized = false;
        this.nativeObject = nativeObject;
    }

    public static String getNativeName()
    {
        return "yandex::maps::mapkit::search::Router";
    }

    private native NativeObject init(List<Type> types);

    private static native NativeObject loadNative(ByteBuffer buffer);

    private native ByteBuffer saveNative();

    /**
     * The first call under the lock reads the list from native code and sets the flag; later calls
     * return the cached reference, even when native code returned null.
     */
    public synchronized List<Type> getTypes()
    {
        if (!types__is_initialized)
        {
            types = getTypes__Native();
            types__is_initialized = true;
        }
        return types;
    }

    private native List<Type> getTypes__Native();

    @Override
    public void serialize(Archive archive)
    {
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
    private boolean types__is_initialized;
    private List<Type> types;
}
