/*
 * Package name and param, stored under the privilio_ column prefix.
 */
package com.braberio.watermelon.core.database.entity

class PriviLioExtra {
    var packageName: String = ""
    var param: String = ""
}
