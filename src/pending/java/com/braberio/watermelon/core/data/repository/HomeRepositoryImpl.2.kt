package com.braberio.watermelon.core.data.repository

/**
 * Cache key for the spread list; the record list uses its own separate key.
 */
const val CACHE_SPAREAD_LIST = "cache_sparead_list"

const val CACHE_SPAREAD_RECORD_LIST = "cache_sparead_record_list"
