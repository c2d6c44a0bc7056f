package com.solnoren.cleanmaster;

/**
 * Posted by the notification listener when a notification arrives.
 */
public class NotificationChangedEvent {
}
