/*
 * Holds a list of businesses, each an id and a name, backed by a native object. The list
 * constructor builds the native object and caches the list. The handle constructor leaves the
 * cache empty, so getBusinessList fetches the list from native code on first call. Business itself
 * is a plain Java value that serializes its two strings directly.
 */
package com.yandex.mapkit.search;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

public class BusinessListObjectMetadata
    implements Serializable
{
    public static class Business
        implements Serializable
    {

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        /**
         * Each field is passed through the archive and assigned back, so one method serves both
         * reading and writing; id is handled before name in both directions.
         */
        @Override
        public void serialize(Archive archive)
        {
            id = archive.add(id, false);
            name = archive.add(name, false);
        }

        private String id;
        private String name;

        /**
         * Both id and name are required; a null in either throws IllegalArgumentException and
         * nothing is assigned.
         */
        public Business(String id, String name)
        {
            if (id == null)
            {
                throw new IllegalArgumentException("Required field \"id\" cannot be null");
            }
            if (name == null)
            {
                throw new IllegalArgumentException("Required field \"name\" cannot be null");
            } else
            {
                this.id = id;
                this.name = name;
                return;
            }
        }

        public Business()
        {
        }
    }


    public BusinessListObjectMetadata(List<Business> businessList)
    {
        if (businessList == null)
        {
            throw new IllegalArgumentException("Required field \"businessList\" cannot be null");
        } else
        {
            // The list reference is kept as is, so the getter returns the same list passed here,
            // while the native object is built from its contents at this point.
            nativeObject = init(businessList);
            this.businessList = businessList;
            businessList__is_initialized = true;
            return;
        }
    }

    public BusinessListObjectMetadata()
    {
        businessList__is_initialized = false;
    }

    private BusinessListObjectMetadata(NativeObject nativeObject)
    {
        businessList__is_initialized = false;
        this.nativeObject = nativeObject;
    }

    private native List<Business> getBusinessList__Native();

    public static String getNativeName()
    {
        return "yandex::maps::mapkit::search::BusinessListObjectMetadata";
    }

    private native NativeObject init(List<Business> businessList);

    private static native NativeObject loadNative(ByteBuffer buffer);

    private native ByteBuffer saveNative();

    public synchronized List<Business> getBusinessList()
    {
        if (!businessList__is_initialized)
        {
            businessList = getBusinessList__Native();
            businessList__is_initialized = true;
        }
        return businessList;
    }

    @Override
    public void serialize(Archive archive)
    {
        // Reading rebuilds nativeObject from the archived buffer but leaves the flag alone, so a
        // list already cached stays in place.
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
    private boolean businessList__is_initialized;
    private List<Business> businessList;

}
