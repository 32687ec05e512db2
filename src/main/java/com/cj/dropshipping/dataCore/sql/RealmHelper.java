/*
 * Declares an empty class with no fields, methods or state.
 */
package com.cj.dropshipping.dataCore.sql;

public class RealmHelper {
}
