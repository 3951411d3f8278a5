// Backend stand-in for the app's servers, for local runs and tests: translation (text and
// multipart). A plain stand-in: it translates word by word with a small glossary (English, German,
// Spanish, French, Italian, Portuguese, Dutch) and marks the words it does not know as [word].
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

        private val LANGUAGES = listOf("en", "de", "es", "fr", "it", "pt", "nl")
        private val DIALECTS = mapOf(0 to "en-US", 1 to "de", 2 to "es-ES", 3 to "fr-FR", 4 to "it", 5 to "pt-PT", 6 to "nl")

        /** One concept a row, in the order of [LANGUAGES]. */
        private val GLOSSARY: List<List<String>> = """
            i|ich|yo|je|io|eu|ik
            you|du|tú|tu|tu|você|jij
            he|er|él|il|lui|ele|hij
            she|sie|ella|elle|lei|ela|zij
            we|wir|nosotros|nous|noi|nós|wij
            is|ist|es|est|è|é|is
            am|bin|soy|suis|sono|sou|ben
            have|habe|tengo|ai|ho|tenho|heb
            the|der|el|le|il|o|de
            a|ein|un|un|un|um|een
            and|und|y|et|e|e|en
            or|oder|o|ou|o|ou|of
            not|nicht|no|pas|non|não|niet
            yes|ja|sí|oui|sì|sim|ja
            no|nein|no|non|no|não|nee
            hello|hallo|hola|bonjour|ciao|olá|hallo
            goodbye|tschüss|adiós|adieu|arrivederci|adeus|doei
            thanks|danke|gracias|merci|grazie|obrigado|bedankt
            good|gut|bueno|bon|buono|bom|goed
            bad|schlecht|malo|mauvais|cattivo|mau|slecht
            day|tag|día|jour|giorno|dia|dag
            night|nacht|noche|nuit|notte|noite|nacht
            morning|morgen|mañana|matin|mattina|manhã|ochtend
            today|heute|hoy|aujourd'hui|oggi|hoje|vandaag
            yesterday|gestern|ayer|hier|ieri|ontem|gisteren
            house|haus|casa|maison|casa|casa|huis
            car|auto|coche|voiture|macchina|carro|auto
            water|wasser|agua|eau|acqua|água|water
            food|essen|comida|nourriture|cibo|comida|eten
            friend|freund|amigo|ami|amico|amigo|vriend
            family|familie|familia|famille|famiglia|família|familie
            work|arbeit|trabajo|travail|lavoro|trabalho|werk
            school|schule|escuela|école|scuola|escola|school
            cat|katze|gato|chat|gatto|gato|kat
            dog|hund|perro|chien|cane|cachorro|hond
            big|groß|grande|grand|grande|grande|groot
            small|klein|pequeño|petit|piccolo|pequeno|klein
            new|neu|nuevo|nouveau|nuovo|novo|nieuw
            old|alt|viejo|vieux|vecchio|velho|oud
            beautiful|schön|hermoso|beau|bello|bonito|mooi
            happy|glücklich|feliz|heureux|felice|feliz|blij
            sad|traurig|triste|triste|triste|triste|verdrietig
            time|zeit|tiempo|temps|tempo|tempo|tijd
            world|welt|mundo|monde|mondo|mundo|wereld
            book|buch|libro|livre|libro|livro|boek
            city|stadt|ciudad|ville|città|cidade|stad
            name|name|nombre|nom|nome|nome|naam
            my|mein|mi|mon|mio|meu|mijn
            your|dein|tu|ton|tuo|teu|jouw
            how|wie|cómo|comment|come|como|hoe
            what|was|qué|quoi|cosa|que|wat
            where|wo|dónde|où|dove|onde|waar
            when|wann|cuándo|quand|quando|quando|wanneer
            who|wer|quién|qui|chi|quem|wie
            with|mit|con|avec|con|com|met
            for|für|para|pour|per|para|voor
            in|in|en|dans|in|em|in
            love|liebe|amor|amour|amore|amor|liefde
            eat|essen|comer|manger|mangare|comer|eten
            drink|trinken|beber|boire|bere|beber|drinken
            go|gehen|ir|aller|andare|ir|gaan
            come|kommen|venir|venir|venire|vir|komen
            see|sehen|ver|voir|vedere|ver|zien
            speak|sprechen|hablar|parler|parlare|falar|spreken
            know|wissen|saber|savoir|sapere|saber|weten
            want|will|quiero|veux|voglio|quero|wil
            man|mann|hombre|homme|uomo|homem|man
            woman|frau|mujer|femme|donna|mulher|vrouw
            child|kind|niño|enfant|bambino|criança|kind
            very|sehr|muy|très|molto|muito|heel
            here|hier|aquí|ici|qui|aqui|hier
            there|dort|allí|là|lì|lá|daar
            this|dies|esto|ceci|questo|isto|dit
        """.trimIndent().lines().map { it.split('|') }

        /** Per language: word -> its first row. */
        private val INDEX: List<Map<String, Int>> = LANGUAGES.indices.map { language ->
            val index = LinkedHashMap<String, Int>()
            GLOSSARY.forEachIndexed { row, words -> index.putIfAbsent(words[language], row) }
            index
        }
    }
}
