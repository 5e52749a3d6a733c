package com.braberio.watermelon.core.data.websocket.dispatch

const val REASON_DISPATCH_CENTER_CONNECT_ERROR = "dispatch_center_connect_error"
const val REASON_ON_CONNECT_ERROR = "on_connect_error"
const val CODE_GOODBYE = 3121
const val REASON_GOODBYE_AFTER_CONNECT_IRDC = "goodbye_after_connect_irdc"
const val REASON_UN_EXPECT = "un_expect"
const val REASON_HMCP_REQUEST_DEV_SUCCESS = "hmcp_request_dev_success"
const val REASON_GOODBYE_CLOSE_WS = "goodbye_close_ws"
const val REASON_GOODBYE_RETRY_CONNECT = "goodbye_retry_connect"
const val REASON_EXIT_QUEUE = "exit_queue"
