/*
 * Converts translation results between JSON and model objects using a Gson instance whose custom
 * serializer/deserializer pairs handle enums, dialects, verbs and their text ranges. fromJson and
 * toJson wrap that Gson and report the outcome through callbacks instead of return values. Nested
 * verb data is handled by adapters that build a fresh Gson from the same DialectProvider. A
 * VerbContexts reads its Verb through VerbTypeAdapter and each range through
 * VerbContextTypeAdapter, and the verb's dialect goes through DialectTypeAdapter, which asks the
 * provider. Text ranges are stored in JSON as a start and an exclusive end, and in the model as an
 * inclusive IntRange.
 */
package com.cynolor.translationkit.translation

import app.net.getNonBlankString
import app.net.getNonEmptyObject
import app.net.getNonNullElement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.cynolor.foundationkit.http.JsonValidatonInceptor
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.translation.TextTranslation.Footer
import com.cynolor.translationkit.translation.TextTranslation.FooterType
import com.cynolor.translationkit.translation.TextTranslation.Gender
import com.cynolor.translationkit.translation.TextTranslation.Provider
import com.cynolor.translationkit.translation.TextTranslation.VerbContext
import com.cynolor.translationkit.translation.TextTranslation.VerbContexts
import com.cynolor.translationkit.translation.TextTranslation.WordClass
import com.cynolor.translationkit.translation.Verb.Conjugation
import java.lang.reflect.Type

/**
 * Holds one Gson built at construction; the DialectProvider is only handed on to the adapters that
 * turn dialect strings into Dialect objects.
 */
class TextTranslationResultParser(dialectProvider: DialectProvider) {

    interface DialectProvider {
        /**
         * A null result passes straight through DialectTypeAdapter, and VerbTypeAdapter then
         * rejects the whole verb.
         */
        fun dialectForString(string: String): Dialect?
    }

    val gson: Gson = getGsonParser(dialectProvider)

    /**
     * Calls exactly one of the two callbacks, unless Gson throws something other than
     * JsonSyntaxException, which is not caught here and reaches the caller.
     */
    fun <T> fromJson(
        jsonString: String,
        clazz: Class<T>,
        onSuccess: ((T) -> Unit),
        onFailure: ((Exception) -> Unit)
    ) {
        // Only an empty string fails before Gson is reached; a whitespace-only string goes on to
        // Gson, which returns null for it, so it ends in the null branch below.
        if (jsonString.isEmpty()) {
            onFailure(Exception())
            return
        }

        try {
            val translationResult = gson.fromJson(jsonString, clazz)

            // A null result, for example from the literal JSON null, is reported as a plain
            // Exception with no message.
            if (translationResult != null) {
                onSuccess(translationResult)
            } else {
                onFailure(Exception())
            }
        } catch (e: JsonSyntaxException) {
            onFailure(e)
        }
    }

    fun toJson(
        any: Any,
        onSuccess: ((String) -> Unit),
        onFailure: ((Exception) -> Unit)
    ) {
        // Exceptions thrown while serialising are not caught here; failure is reported only when
        // Gson hands back null.
        val jsonString = gson.toJson(any)

        if (jsonString != null) {
            onSuccess(jsonString)
        } else {
            onFailure(Exception())
        }
    }

    // region Serialisation

    class ProviderTypeAdapter : JsonSerializer<Provider>, JsonDeserializer<Provider> {

        /**
         * Writes the provider's string value, and an empty string for a null provider.
         */
        override fun serialize(
            src: Provider?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            if (src == null) {
                return JsonPrimitive("")
            }

            return JsonPrimitive(src.provider)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Provider {
            val element: JsonElement = json ?: return Provider.NONE
            // Any string that matches no Provider's provider value maps to NONE instead of raising
            // an error.
            return Provider.values().firstOrNull { it.provider == element.asString } ?: Provider.NONE
        }

    }

    /**
     * Only the footer's type is written and read, inside an object under the key "type".
     */
    class FooterTypeAdapter : JsonSerializer<Footer?>, JsonDeserializer<Footer> {

        override fun serialize(
            src: Footer?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonNull.INSTANCE
            val obj = JsonObject()

            // NONE and RATING are both written with a JSON null type, so the two cannot be told
            // apart in the output.
            if (element.type in listOf(FooterType.NONE, FooterType.RATING)) {
                obj.add(Attributes.TYPE.key, JsonNull.INSTANCE)
            } else {
                obj.addProperty(Attributes.TYPE.key, element.type.type)
            }

            return obj
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Footer {
            val obj = json?.asJsonObject ?: return Footer(FooterType.NONE)
            // A missing type, or one that FooterType.from cannot map, falls back to NONE, while a
            // non-object element throws in asJsonObject.
            val type = FooterType.from(obj.getNonNullElement(Attributes.TYPE.key)?.asString)
            return Footer(type ?: FooterType.NONE)
        }

        /**
         * Key names used in the footer's JSON object.
         */
        enum class Attributes(val key: String) {
            TYPE("type")
        }

    }

    class WordClassTypeAdapter : JsonSerializer<WordClass?>, JsonDeserializer<WordClass?> {

        override fun serialize(
            src: WordClass?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonPrimitive("")
            return JsonPrimitive(element.wordClass)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): WordClass? {
            val element = json ?: return null
            // A string that matches no WordClass value gives null rather than an error.
            return WordClass.values().firstOrNull { it.wordClass == element.asString }
        }

    }

    class GenderTypeAdapter : JsonSerializer<Gender?>, JsonDeserializer<Gender?> {

        override fun serialize(
            src: Gender?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonPrimitive("")

            // Each known gender maps to a one-letter code; any other entry falls through to the
            // empty string, which deserialize turns back into null.
            return when (element) {
                Gender.NEUTER -> JsonPrimitive("n")
                Gender.FEMALE -> JsonPrimitive("f")
                Gender.MALE -> JsonPrimitive("m")
                Gender.OTHER -> JsonPrimitive("o")
                else -> JsonPrimitive("")
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Gender? {
            // A missing element gives OTHER, while an empty string gives null.
            val element = json ?: return Gender.OTHER

            // Example: "o" and an unrecognised code such as "x" both become OTHER, so OTHER
            // round-trips through its "o" code.
            return when (element.asString) {
                "n" -> Gender.NEUTER
                "f" -> Gender.FEMALE
                "m" -> Gender.MALE
                "" -> null
                else -> Gender.OTHER
            }
        }

    }

    /**
     * Stores a dialect as its key's value string and resolves that string back through the
     * DialectProvider.
     */
    class DialectTypeAdapter(val dialectProvider: DialectProvider) :
        JsonSerializer<Dialect>,
        JsonDeserializer<Dialect?> {

        override fun serialize(
            src: Dialect,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A dialect with no key is written as an empty object instead of a string.
            val key = src.key ?: return JsonObject()
            return JsonPrimitive(key.value)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Dialect? {
            val element = json ?: return null
            return dialectProvider.dialectForString(element.asString)
        }

    }

    /**
     * Stores a VerbContexts as one flat object: the verb's own fields plus a "ranges_in_text"
     * array of contexts.
     */
    class VerbContextsTypeAdapter(val dialectProvider: DialectProvider) :
        JsonSerializer<VerbContexts?>, JsonDeserializer<VerbContexts?> {

        override fun serialize(
            src: VerbContexts?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonObject()
            // A new Gson with the same registrations is built on every call, so the verb and each
            // context go through VerbTypeAdapter and VerbContextTypeAdapter.
            val gson = getGsonParser(dialectProvider)
            val verbElement = JsonParser.parseString(gson.toJson(element.verb)).asJsonObject
            val contextElements = element.contexts.map { JsonParser.parseString(gson.toJson(it)).asJsonObject }
            val contextsElement = JsonArray().apply { contextElements.forEach { add(it) }}
            // ranges_in_text is added into the verb's own object, so deserialize can read the verb
            // from the whole object and the ranges from that one key.
            return verbElement.apply { add("ranges_in_text", contextsElement) }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): VerbContexts? {
            val obj = json?.asJsonObject ?: return null
            val gson = getGsonParser(dialectProvider)
            val verb = gson.fromJson(obj.toString(), Verb::class.java)
            // Array entries that are not objects are skipped, and contexts rejected by their
            // adapter are dropped.
            val contexts = (obj.getNonEmptyObject("ranges_in_text") ?: JsonArray())
                .filterIsInstance<JsonObject>()
                .mapNotNull { gson.fromJson(it, VerbContext::class.java) }
                .toList()

            // Returns null when no valid context remains, so a VerbContexts with an empty context
            // list does not survive a round trip.
            return if (contexts.isEmpty()) null else VerbContexts(verb, contexts)
        }

    }

    /**
     * Maps an inclusive IntRange to a start and an exclusive end. For example, 3..7 is written as
     * start 3, end 8 and read back as 3..7.
     */
    class VerbContextTypeAdapter :
        JsonSerializer<VerbContext?>, JsonDeserializer<VerbContext?> {

        override fun serialize(
            src: VerbContext?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonObject()
            val obj = JsonObject()
            obj.add("start", JsonPrimitive(element.range.first))
            obj.add("end", JsonPrimitive(element.range.last + 1))
            obj.addProperty("context", element.context)
            return obj
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): VerbContext? {
            val obj = json?.asJsonObject ?: return null
            val start = obj.getNonNullElement("start")?.asInt
            val end = obj.getNonNullElement("end")?.asInt
            val contextString = obj.getNonBlankString("context")

            // A context needs text, both bounds and a start below the end; start 5 with end 5
            // would describe an empty range and gives null.
            if (contextString == null ||
                start == null ||
                end == null ||
                start >= end) {
                return null
            }

            return VerbContext(IntRange(start, end - 1), contextString)
        }

    }

    class VerbTypeAdapter(val dialectProvider: DialectProvider) :
        JsonSerializer<Verb?>, JsonDeserializer<Verb?> {

        /**
         * Writes the dialect key, infinitive, both participles and a "forms" object that names the
         * present tense and lists all tenses.
         */
        override fun serialize(
            src: Verb?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonObject()
            val gson = getGsonParser(dialectProvider)
            val obj = JsonObject()
            // The dialect goes through the serialization context, so DialectTypeAdapter produces
            // its key string.
            obj.addProperty("dialect", context?.serialize(element.dialect)?.asString)
            obj.addProperty("infinitive", element.infinitive)
            // Missing participles are written as empty strings.
            obj.addProperty("participle_1", element.participle1 ?: "")
            obj.addProperty("participle_2", element.participle2 ?: "")
            val presentTenseName = element.presentTenseForm.name
            // Tenses are serialised by the fresh Gson, then re-parsed into a tree so they can be
            // nested under forms.
            val tensesArray = JsonParser.parseString(gson.toJson(element.forms)).asJsonArray
            val formsObj = JsonObject()
            // The present tense is stored by name only; deserialize finds it again among the
            // tenses.
            formsObj.addProperty("present_tense_name", presentTenseName)
            formsObj.add("tenses", tensesArray)
            obj.add("forms", formsObj)
            return obj
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Verb? {
            val obj = json?.asJsonObject ?: return null
            val gson = getGsonParser(dialectProvider)
            val infinitive = obj.getNonBlankString("infinitive")
            // The dialect string is parsed again through Gson so that DialectTypeAdapter resolves
            // it via the provider; an unknown key leaves dialect null.
            val dialect = if (obj.getNonNullElement("dialect") != null) gson.fromJson(obj.getNonNullElement("dialect")?.asString, Dialect::class.java) else null
            val participle1 = obj.getNonBlankString("participle_1")
            val participle2 = obj.getNonBlankString("participle_2")
            val formsObj = obj["forms"] as? JsonObject
            val presentForm = formsObj?.get("present_tense_name")?.asString
            val formsArray = formsObj?.getNonEmptyObject("tenses") ?: JsonArray()
            val forms = formsArray.filterIsInstance<JsonObject>().map { gson.fromJson(it, Verb.Form::class.java) }
            // The first form whose name equals present_tense_name is taken, so with duplicate
            // names the earlier tense wins; empty or missing tenses leave this null.
            val presentTenseForm = forms.firstOrNull { it.name == presentForm }

            // A missing infinitive, dialect or present tense makes the whole verb null, while
            // missing participles are allowed.
            if (infinitive == null ||
                dialect == null ||
                presentTenseForm == null) {
                return null
            }

            return Verb(infinitive, dialect, participle1, participle2, presentTenseForm, forms)
        }

    }

    /**
     * A conjugation holds its text plus an optional pronoun range, using the same exclusive-end
     * convention as VerbContext.
     */
    class VerbConjugationTypeAdapter :
        JsonSerializer<Conjugation?>, JsonDeserializer<Conjugation?> {

        override fun serialize(
            src: Conjugation?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val element = src ?: return JsonObject()
            val obj = JsonObject()
            obj.addProperty("text", element.text)
            // A pronoun range of 0..2 is written as start 0, end 3; an absent range becomes an
            // empty object.
            if (element.pronounRange != null) {
                val pronounObj = JsonObject()
                pronounObj.add("start", JsonPrimitive(element.pronounRange?.first))
                pronounObj.add("end", JsonPrimitive(element.pronounRange?.last?.plus(1)))
                obj.add("pronoun_range", pronounObj)
            } else {
                obj.add("pronoun_range", JsonObject())
            }
            return obj
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Conjugation? {
            val obj = json?.asJsonObject ?: return null
            val text = obj.getNonBlankString("text")
            val pronounObj = obj.getNonNullElement("pronoun_range") as? JsonObject
            val start = pronounObj?.getNonNullElement("start")?.asInt
            val end = pronounObj?.getNonNullElement("end")?.asInt
            // An empty pronoun_range object, or a start not below the end, gives a null range but
            // keeps the conjugation; only missing text drops it.
            val range = if (start != null && end != null && start < end) IntRange(start, end - 1) else null
            return if (text != null) Conjugation(text, range) else null
        }

    }

    // endregion

    companion object {
        /**
         * Each call creates a new Gson, and the verb adapters call this during each conversion to
         * handle nested values. serializeNulls keeps null fields as JSON null in the output, and
         * setLenient lets non-strict JSON through. JsonValidatonInceptor is registered as a
         * factory alongside the per-type adapters.
         */
        fun getGsonParser(dialectProvider: DialectProvider): Gson {
            return GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Provider::class.java, ProviderTypeAdapter())
                .registerTypeAdapter(Footer::class.java, FooterTypeAdapter())
                .registerTypeAdapter(WordClass::class.java, WordClassTypeAdapter())
                .registerTypeAdapter(Gender::class.java, GenderTypeAdapter())
                .registerTypeAdapter(Dialect::class.java, DialectTypeAdapter(dialectProvider))
                .registerTypeAdapter(VerbContexts::class.java, VerbContextsTypeAdapter(dialectProvider))
                .registerTypeAdapter(VerbContext::class.java, VerbContextTypeAdapter())
                .registerTypeAdapter(Verb::class.java, VerbTypeAdapter(dialectProvider))
                .registerTypeAdapter(Conjugation::class.java, VerbConjugationTypeAdapter())
                .registerTypeAdapterFactory(JsonValidatonInceptor())
                .setLenient()
                .create()
        }

    }

}
