/*
 * Defines a GraphQL query that fetches the id and title of each content item for a list of
 * category ids. Apollo sends the operation id, text and variables from the companion constants and
 * the variables adapter. It parses the response into Data through the response adapter, and
 * rootField describes the same selection from the root Query type.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.HomeScreenCategoryInfoQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCategoryInfoQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.HomeScreenCategoryInfoQuerySelections

/**
 * categoryIds becomes the required $categoryIds variable, a list of non-null IDs, and data-class
 * equality depends only on this list.
 */
data class HomeScreenCategoryInfoQuery(
  val categoryIds: List<String>
) : Query<HomeScreenCategoryInfoQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The adapter writes categoryIds under the variable name used in OPERATION_DOCUMENT, so the two
   * must stay in step.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      HomeScreenCategoryInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> =
      HomeScreenCategoryInfoQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(HomeScreenCategoryInfoQuerySelections.__root).build()

  public data class Data(
    public val contentList: List<ContentList>
  ) : Query.Data

  public data class ContentList(
    public val id: String,
    public val title: String
  )

  public companion object {
    public const val OPERATION_NAME: String = "HomeScreenCategoryInfo"

    /**
     * ${'$'} emits a literal dollar sign, so Kotlin does not interpolate $categoryIds.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query HomeScreenCategoryInfo(${'$'}categoryIds: [ID!]!) { contentList(ids: ${'$'}categoryIds) { id title } }"

    /**
     * Returned by id() to identify this operation, so it must change whenever OPERATION_DOCUMENT
     * does.
     */
    public const val OPERATION_ID: String =
        "b64deacee0209c4e302972288b724612c90df9b33289d451d0e93ad5e310f051"
  }
}
