/*
 * Callback for finished requests; ResponseHandler implements it to process replies.
 */
package com.valrivik.net.callback_interface;

public abstract interface MessageListener
{
  public abstract void updataMessage(PadMessage message);
}
