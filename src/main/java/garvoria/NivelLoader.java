/*
 * Reads a level description from the classpath resource /maps/<level>, skipping lines that start
 * with # and blank lines. The file must keep a fixed order: a tileset line, a map count, one map
 * file per line, one hero line, an object count, and then that many object lines. Maps are stacked
 * into a LayerStack and the last one is handed to the level. Each object line is matched on its
 * first word, ignoring case, and becomes one or more calls on the given INivel. The loaded layers,
 * last map and hero are left in public fields.
 */
package garvoria;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Esta classe gere o carregamento dos níveis
 * 
 */
public class NivelLoader {
    /**
     * Viewport of size w by h, with every map as a layer. It stays null if the resource is not
     * found.
     */
    public LayerStack layers;
    public Ponto posTiny;
    public int velocidadeNave;
    public int capRes, capDest;
    public Hashtable movimentos;
    public LinkedList eventos=new LinkedList();
    /**
     * The last map read, which is also the one passed to nivelJogo.setMap.
     */
    public SpritedTileMap stacked;
    /**
     * Whatever nivelJogo.adicionarHeroi returned. It stays null when the hero line does not start
     * with Heroi.
     */
    public ISprite heroi;
    
    /**
     * Cria um Nivel de jogo
     * @param level nome do ficheiro do nivel, dentro de /maps/
     * @param c componente gráfico onde os tiles e os sprites vão ser desenhados
     * @param w largura
     * @param h altura
     * @param nivelJogo nivel onde os objectos lidos são adicionados
     * @param tempoActual tempo actual
     */
    public NivelLoader(String level, Component c,int w,int h, INivel  nivelJogo, long tempoActual) {
        movimentos=new Hashtable();
        // When the resource is missing this returns null, the whole body is skipped and nothing is
        // added to the level.
        InputStream inp=getClass().getResourceAsStream("/maps/"+level);
        if(inp!=null){
                BufferedReader br=new BufferedReader(new InputStreamReader(inp));
                try{
                    SpritedTileMap tm=null;
                    // Fazer o loading do cenário constituido por vários mapas
                    String s=readLine(br);
                    // First data line: a tileset file name under /tiles/ followed by two integers
                    // that are passed on to TileSet.
                    StringTokenizer token=new StringTokenizer(s);
                    TileSet tileset=new TileSet("/tiles/"+token.nextToken(),c, Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                    
                    s=readLine(br);
                    // If this count is 0, tm stays null and setMap receives null.
                    int numMapas=Integer.parseInt(s);
                    
                    layers = new LayerStack(w,h,true);
                            
                    for(int i=0; i<numMapas; i++){
                        s=readLine(br);
                        // Each map path is relative to /maps/ and starts at position 0,0 with a
                        // view of w by h. stackLayer grows the stack to the largest map size.
                        tm = new SpritedTileMap("/maps/"+s,  tileset, 0, 0, w, h, c, false);
                        layers.stackLayer(tm);
                        }   
                    // Only the last map read is kept here and given to the level; earlier maps are
                    // only drawn as layers below it.
                    stacked=tm;
                    nivelJogo.createTileSets(c);
                    nivelJogo.setMap(tm);
                    //Inserir primeiro o herói
                    s=readLine(br);
                    token=new StringTokenizer(s);
                    String tipo=token.nextToken();
                    // Format: "Heroi x y velocidade gx gy velocidadeSalto nVidas", all integers.
                    // If the first word differs, this line is consumed anyway and the next line
                    // read must be the object count.
                    if(tipo.compareToIgnoreCase("Heroi")==0){
                        // Arguments are evaluated left to right, so tokens are taken in file
                        // order. For example, "Heroi 32 64 3 0 1 8 3" gives start (32,64), speed
                        // 3, gravity (0,1), jump speed 3rd-to-last 8 and 3 lives.
                        Ponto posicaoInicial=new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                        int velocidade=Integer.parseInt(token.nextToken());
                        Ponto vectorGravidade=new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                        int velocidadeSalto=Integer.parseInt(token.nextToken());
                        int nVidas=Integer.parseInt(token.nextToken());
                        heroi=nivelJogo.adicionarHeroi(posicaoInicial, velocidade, vectorGravidade, velocidadeSalto, nVidas, tempoActual);
                    }
                    // Fazer o loading dos objectos fixos que vão para o Nível de Jogo

                    s=readLine(br);
                    int numObjectosFixos=Integer.parseInt(s);
                    // Every counted line is consumed. A line with an unknown first word adds
                    // nothing but still uses up one of the count.
                    for(int i=0; i<numObjectosFixos; i++){
                        s=readLine(br);
                        token=new StringTokenizer(s);
                        tipo=token.nextToken();
                        System.out.flush();
                        // Expands into n single platforms spaced inc apart. "Plataforma 10 20 3 16
                        // 1" adds platforms at (10,20), (26,20) and (42,20); with orientation 0 it
                        // adds them at (10,20), (10,36) and (10,52).
                        if(tipo.compareToIgnoreCase("Plataforma")==0){
                            int x=Integer.parseInt(token.nextToken());
                            int y=Integer.parseInt(token.nextToken());
                            int n=Integer.parseInt(token.nextToken()); // número de tiles na plataforma
                            int inc=Integer.parseInt(token.nextToken()); // distância entre tiles
                            int  orientacao=Integer.parseInt(token.nextToken());  // 1 Horizontal, outro valor Vertical
                            if(orientacao==1){
                                // orientacao horizontal
                                for(int j=0;j<n;j++){
                                   nivelJogo.adicionarPlataformaFixaSimples(new Ponto(x+j*inc,y), tempoActual);
                                }
                            } else {
                                for(int j=0;j<n;j++){
                                   nivelJogo.adicionarPlataformaFixaSimples(new Ponto(x,y+j*inc), tempoActual);
                                }
                            }
                        } else if(tipo.compareToIgnoreCase("Escada")==0){
                            int x=Integer.parseInt(token.nextToken());
                            int y=Integer.parseInt(token.nextToken());
                            int n=Integer.parseInt(token.nextToken()); // número de tiles na escada
                            int inc=Integer.parseInt(token.nextToken()); // distância vertical entre tiles
                            for(int j=0;j<n;j++){
                               nivelJogo.adicionarEscada(new Ponto(x,y+j*inc), tempoActual);
                            }
                        } else if(tipo.compareToIgnoreCase("Elevador")==0){
                            // Tokens: x, y, vertical displacement and speed. The last two integers
                            // widen to double.
                            nivelJogo.adicionarPlataformaMovelVertical(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("Teleferico")==0){
                            // Tokens: x, y, horizontal displacement and speed.
                            nivelJogo.adicionarPlataformaMovelHorizontal(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaRolanteDireita")==0){
                            // Tokens: x, y and speed. The left-hand variant below uses the same
                            // layout.
                            nivelJogo.adicionarPlataformaRolanteDireita(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaRolanteEsquerda")==0){
                            nivelJogo.adicionarPlataformaRolanteEsquerda(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaSoluvel")==0){
                            // Tokens: x, y and an iteration count.
                            nivelJogo.adicionarPlataformaSoluvel(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaFixaSuspensa")==0){
                            // Tokens: x and y only.
                            nivelJogo.adicionarPlataformaFixaSuspensa(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaSuspensaElevador")==0){
                            // Same layout as Elevador, but for the suspended variant.
                            nivelJogo.adicionarPlataformaMovelVerticalSuspensa(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("PlataformaSuspensaTeleferico")==0){
                            // Same layout as Teleferico, but for the suspended variant.
                            nivelJogo.adicionarPlataformaMovelHorizontalSuspensa(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("Moeda")==0){
                            // Tokens: x and y only.
                            nivelJogo.adicionarMoeda(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), tempoActual);
                        } else if(tipo.compareToIgnoreCase("InimigoVoador")==0){
                            // Tokens: x, y, vertical displacement and speed.
                            nivelJogo.adicionarInimigoVoador(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("InimigoTerrestreHorizontal")==0){
                            // The file name InimigoTerrestreHorizontal maps to
                            // adicionarInimigoTerrestreMovel. Tokens: x, y, horizontal
                            // displacement and speed.
                            nivelJogo.adicionarInimigoTerrestreMovel(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), 
                                    Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()), tempoActual);
                        } else if(tipo.compareToIgnoreCase("InimigoTerrestreFixo")==0){
                            // Tokens: x and y only.
                            nivelJogo.adicionarInimigoTerrestreFixo(new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), tempoActual);
                        }  
                    } 
                } catch (IOException ex) {
                    // Only IOException is caught here. NumberFormatException and
                    // NoSuchElementException from bad lines leave the constructor, after the
                    // finally block closes the reader.
                    ex.printStackTrace(System.err);
                } finally {
                    // An error while closing is ignored so that it cannot hide the outcome of the
                    // load.
                    try { br.close(); } catch (IOException ex) {}
                }
        }
    }

    // lê a próxima linha, ignorando comentários (#) e linhas em branco
    private String readLine(BufferedReader in) throws IOException {
        String s = "";
        boolean repetir;

        // Keeps reading until it finds a line that does not start with # and is not all
        // whitespace. A line such as " # x" starts with a space, so it is returned as data.
        do {
            repetir = false;
            s = in.readLine();
            if (s.startsWith("#")) {
                repetir = true;
            } else if (s.trim().length() == 0) {
                repetir = true;
            }
        } while (repetir);

        return s;
    }
}
