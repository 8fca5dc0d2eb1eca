/*
 * Names the two sort directions, ascending and descending.
 */
package com.rallevia;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
