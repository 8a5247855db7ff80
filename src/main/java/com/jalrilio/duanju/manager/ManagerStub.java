/*
 * A final class with no fields, methods or declared constructors.
 */
package com.jalrilio.duanju.manager;

public final class ManagerStub {
}
