/*
 * Builds a SearchRequest from a default SearchFilter set up by a lambda.
 */
@file:JvmName("SearchRequestKt")

package com.quadaro.shared.network.model

const val DEFAULT_PER_PAGE = 20

fun searchRequest(block: SearchFilter.() -> Unit): SearchRequest {
    return SearchRequest(SearchFilter().apply(block))
}
