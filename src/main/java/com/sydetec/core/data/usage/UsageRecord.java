package com.sydetec.core.data.usage;

/**
 * One app's data use, as the data-usage tabs keep them.
 */
public class UsageRecord {
}
