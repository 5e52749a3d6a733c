package com.braberio.watermelon.core.data.repository.main

import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MineRepositoryIml @Inject constructor(
    private val client: LePlayClient,
    @Dispatcher(LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
) : MineRepository {
    override fun getGameOftenList(onError: (String) -> Unit): Flow<List<GameRecord>> =
        flow {
            // A null token throws here, and the catch below reports it and emits a single empty list.
            val response = client.getGameOftenList(TokenManager.getToken()!!)
            // Only a successful response with code 200 emits; failures emit nothing.
            if (response is ApiResponse.Success) {
                val body = response.data
                if (body.code == 200) {
                    // A 200 reply without data still emits an empty list.
                    emit(body.data?.list ?: emptyList())
                } else {
                    onError(body.message)
                }
            } else if (response is ApiResponse.Failure.Error) {
                onError(response.message())
            } else if (response is ApiResponse.Failure.Exception) {
                onError(response.message())
            }
        }.flowOn(ioDispatcher)
            .catch {
                onError(it.message ?: it.toString())
                emit(emptyList())
            }


    override fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> = flow {
        val userInfo = client.userInfo(token)
        when (userInfo) {
            is ApiResponse.Failure.Error -> {
                // handling the case when the API request gets an error response.
                // e.g., internal server error.
                onError(userInfo.message())
            }
            is ApiResponse.Failure.Exception -> {
                // handling the case when the API request gets an exception response.
                // e.g., network connection error.
                onError(userInfo.message())
            }
            is ApiResponse.Success -> {
                // A success with a null body emits nothing and calls no onError.
                userInfo.data?.let {
                    if (it.code ==200&&it.data !=null) {
                        // Saved before emitting, so collectors already find this user in
                        // UserManager.
                        UserManager.saveUserInfo(it.data!!)
                        emit(it.data!!)
                    }else{
                        onError(it.message)
                    }
                }
            }
        }
    }.flowOn(ioDispatcher)
}
