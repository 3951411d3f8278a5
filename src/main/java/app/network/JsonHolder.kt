package app.network

import kotlinx.serialization.json.Json

/** Expose a singleton [Json] instance */
abstract class JsonHolder {

  companion object {
    val JSON: Json = Json {
      // Accepts relaxed JSON syntax.
      isLenient = true
      // Unknown keys are skipped instead of failing decoding.
      ignoreUnknownKeys = true
    }
  }

}
