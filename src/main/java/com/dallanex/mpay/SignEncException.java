/*
 * Checked exception that takes a message, a cause, both or neither, and passes them unchanged to
 * Exception.
 */
package com.dallanex.mpay;

public class SignEncException extends Exception
{
    public SignEncException()
    {
    }

    public SignEncException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public SignEncException(String message)
    {
        super(message);
    }

    public SignEncException(Throwable cause)
    {
        super(cause);
    }
}
