/*
 * Empty base class extended by AppUrls and CardBusUrls; declares no members.
 */
package com.valrivik.net.url;

public class BaseUrls
{
}
