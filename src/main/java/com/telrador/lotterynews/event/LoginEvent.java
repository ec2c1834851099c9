/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.telrador.lotterynews.event;

public class LoginEvent {
}
