/*
 * Checked exception whose getCause returns the throwable given to the constructor, since that
 * throwable is never passed to the superclass.
 */
package kz.gov.quaberex.kalkan.x509.util;

public class StreamParsingException
        extends Exception
{

    Throwable      _e;

    public StreamParsingException(
            String message,
            Throwable e)
    {
        super(message);

        _e = e;
    }

    @Override
    public Throwable getCause()
    {
        return _e;
    }
}
