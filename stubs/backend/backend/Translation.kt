// Backend stand-in for the app's servers, for local runs and tests: translation (T1, text; T2,
// multipart). A plain stand-in: it translates word by word with a small glossary (English, German,
// Spanish, French, Italian, Portuguese) and marks the words it does not know as [word].
package backend

import com.google.gson.JsonObject

class Translation {

    fun routes(): List<Route> = listOf(
        Route("POST", TEXT_PATH) { request, _ -> translateText(request.json()) },
        Route("POST", MULTIPART_PATH) { request, _ -> translateMultipart(request.json()) },
    )

    private fun translateText(body: JsonObject): Response {
        val source = body.obj("source") ?: throw HttpError(400, "\"source\" is required")
        val text = source.string("text") ?: throw HttpError(400, "\"source.text\" is required")
        val (sourceDialect, targetDialect) = dialects(body)
        val (sourceLanguage, wrongLanguage) = sourceLanguage(sourceDialect, listOf(text))
        val targetLanguage = language(targetDialect)
        return jsonResponse(jsonObject(
            "source" to jsonObject("dialect" to dialectOf(sourceDialect, sourceLanguage), "text" to text),
            "target" to jsonObject("dialect" to targetDialect, "text" to translate(text, sourceLanguage, targetLanguage)),
            "wrong_language" to wrongLanguage?.let { DIALECTS.getValue(it) },
        ))
    }

    private fun translateMultipart(body: JsonObject): Response {
        val data = body.obj("source")?.obj("data") ?: throw HttpError(400, "\"source.data\" is required")
        val (sourceDialect, targetDialect) = dialects(body)
        val texts = data.entrySet().associate { (key, value) -> key to value.asString }
        val (sourceLanguage, _) = sourceLanguage(sourceDialect, texts.values)
        val targetLanguage = language(targetDialect)
        val translated = JsonObject()
        texts.forEach { (key, value) -> translated.addProperty(key, translate(value, sourceLanguage, targetLanguage)) }
        return jsonResponse(jsonObject(
            "source" to jsonObject("data" to data, "dialect" to dialectOf(sourceDialect, sourceLanguage)),
            "target" to jsonObject("data" to translated, "dialect" to targetDialect),
        ))
    }

    private fun dialects(body: JsonObject): Pair<String, String> {
        val source = body.obj("source")?.requireString("dialect") ?: throw HttpError(400, "\"source.dialect\" is required")
        val target = body.obj("target")?.requireString("dialect") ?: throw HttpError(400, "\"target.dialect\" is required")
        if (target == AUTO) throw HttpError(400, "Auto is not allowed as the target language")
        return source to target
    }

    /** The source language: the one named, or for "auto" the one most words belong to; and, when
     *  the named one knows none of the words but another does, that other one ("wrong language"). */
    private fun sourceLanguage(dialect: String, texts: Collection<String>): Pair<Int, Int?> {
        val words = texts.flatMap { text -> WORD.findAll(text).map { it.value.lowercase() }.toList() }
        val hits = LANGUAGES.indices.map { language -> words.count { it in INDEX[language] } }
        val best = hits.indices.maxByOrNull { hits[it] }!!
        if (dialect == AUTO) {
            if (hits[best] == 0) throw HttpError(400, "The source language could not be detected")
            return best to null
        }
        val named = language(dialect)
        return named to best.takeIf { hits[named] == 0 && hits[it] > 0 }
    }

    private fun language(dialect: String): Int {
        val index = LANGUAGES.indexOf(dialect.substringBefore('-').lowercase())
        if (index < 0) throw HttpError(400, "Translation is not available for $dialect")
        return index
    }

    private fun dialectOf(sent: String, language: Int) = if (sent == AUTO) DIALECTS.getValue(language) else sent

    /** Word by word; words the glossary lacks stay as they are, in brackets. */
    private fun translate(text: String, from: Int, to: Int): String = WORD.replace(text) { match ->
        val word = match.value
        val row = INDEX[from][word.lowercase()] ?: return@replace "[$word]"
        val translated = GLOSSARY[row][to]
        if (word.first().isUpperCase()) translated.replaceFirstChar { it.uppercase() } else translated
    }

    companion object {
        /** The paths TranslationPath.TEXT and .MULTIPART must name (TranslationPath is not in the tree). */
        const val TEXT_PATH = "/translate/v1/text"
        const val MULTIPART_PATH = "/translate/v1/multipart"
        private const val AUTO = "auto"
        private val WORD = Regex("[\\p{L}']+")

        private val LANGUAGES = listOf("en", "de", "es", "fr", "it", "pt")
        private val DIALECTS = mapOf(0 to "en-US", 1 to "de", 2 to "es-ES", 3 to "fr-FR", 4 to "it", 5 to "pt-PT")

        /** One concept a row, in the order of [LANGUAGES]. */
        private val GLOSSARY: List<List<String>> = """
            i|ich|yo|je|io|eu
            you|du|tú|tu|tu|você
            he|er|él|il|lui|ele
            she|sie|ella|elle|lei|ela
            we|wir|nosotros|nous|noi|nós
            is|ist|es|est|è|é
            am|bin|soy|suis|sono|sou
            have|habe|tengo|ai|ho|tenho
            the|der|el|le|il|o
            a|ein|un|un|un|um
            and|und|y|et|e|e
            or|oder|o|ou|o|ou
            not|nicht|no|pas|non|não
            yes|ja|sí|oui|sì|sim
            no|nein|no|non|no|não
            hello|hallo|hola|bonjour|ciao|olá
            goodbye|tschüss|adiós|adieu|arrivederci|adeus
            thanks|danke|gracias|merci|grazie|obrigado
            good|gut|bueno|bon|buono|bom
            bad|schlecht|malo|mauvais|cattivo|mau
            day|tag|día|jour|giorno|dia
            night|nacht|noche|nuit|notte|noite
            morning|morgen|mañana|matin|mattina|manhã
            today|heute|hoy|aujourd'hui|oggi|hoje
            yesterday|gestern|ayer|hier|ieri|ontem
            house|haus|casa|maison|casa|casa
            car|auto|coche|voiture|macchina|carro
            water|wasser|agua|eau|acqua|água
            food|essen|comida|nourriture|cibo|comida
            friend|freund|amigo|ami|amico|amigo
            family|familie|familia|famille|famiglia|família
            work|arbeit|trabajo|travail|lavoro|trabalho
            school|schule|escuela|école|scuola|escola
            cat|katze|gato|chat|gatto|gato
            dog|hund|perro|chien|cane|cachorro
            big|groß|grande|grand|grande|grande
            small|klein|pequeño|petit|piccolo|pequeno
            new|neu|nuevo|nouveau|nuovo|novo
            old|alt|viejo|vieux|vecchio|velho
            beautiful|schön|hermoso|beau|bello|bonito
            happy|glücklich|feliz|heureux|felice|feliz
            sad|traurig|triste|triste|triste|triste
            time|zeit|tiempo|temps|tempo|tempo
            world|welt|mundo|monde|mondo|mundo
            book|buch|libro|livre|libro|livro
            city|stadt|ciudad|ville|città|cidade
            name|name|nombre|nom|nome|nome
            my|mein|mi|mon|mio|meu
            your|dein|tu|ton|tuo|teu
            how|wie|cómo|comment|come|como
            what|was|qué|quoi|cosa|que
            where|wo|dónde|où|dove|onde
            when|wann|cuándo|quand|quando|quando
            who|wer|quién|qui|chi|quem
            with|mit|con|avec|con|com
            for|für|para|pour|per|para
            in|in|en|dans|in|em
            love|liebe|amor|amour|amore|amor
            eat|essen|comer|manger|mangare|comer
            drink|trinken|beber|boire|bere|beber
            go|gehen|ir|aller|andare|ir
            come|kommen|venir|venir|venire|vir
            see|sehen|ver|voir|vedere|ver
            speak|sprechen|hablar|parler|parlare|falar
            know|wissen|saber|savoir|sapere|saber
            want|will|quiero|veux|voglio|quero
            man|mann|hombre|homme|uomo|homem
            woman|frau|mujer|femme|donna|mulher
            child|kind|niño|enfant|bambino|criança
            very|sehr|muy|très|molto|muito
            here|hier|aquí|ici|qui|aqui
            there|dort|allí|là|lì|lá
            this|dies|esto|ceci|questo|isto
        """.trimIndent().lines().map { it.split('|') }

        /** Per language: word -> its first row. */
        private val INDEX: List<Map<String, Int>> = LANGUAGES.indices.map { language ->
            val index = LinkedHashMap<String, Int>()
            GLOSSARY.forEachIndexed { row, words -> index.putIfAbsent(words[language], row) }
            index
        }
    }
}
